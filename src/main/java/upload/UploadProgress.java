package upload;

/**
 * One event of a file upload: the fraction sent so far, then the server's answer.
 */
public abstract class UploadProgress {

    private UploadProgress() {
    }

    /** Fraction of the file sent, from 0 to 1. */
    public static final class Progress extends UploadProgress {
        private final double progress;

        public Progress(double progress) {
            this.progress = progress;
        }

        public final double getProgress() {
            return this.progress;
        }
    }

    /** The upload is over; response is the server's answer. */
    public static final class Done extends UploadProgress {
        private final Object response;

        public Done(Object response) {
            this.response = response;
        }

        public final Object getResponse() {
            return this.response;
        }
    }
}
