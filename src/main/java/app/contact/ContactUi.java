package app.contact;

/**
 * UI state of the Contact screen.
 */
public abstract class ContactUi {
    public ContactUi() {}

    /** Busy indicator visibility. */
    public static final class Busy extends ContactUi {
        /**
         * True shows the busy indicator and false hides it.
         */
        public final boolean busy;

        public Busy(boolean busy) {
            this.busy = busy;
        }

        public boolean getBusy() {
            return busy;
        }
    }

    /** The page HTML, loaded into the WebView. */
    public static final class Html extends ContactUi {
        public final String html;

        public Html(String html) {
            this.html = html;
        }

        public String getHtml() {
            return html;
        }
    }

    /** A message logged and shown as an alert. */
    public static final class Alert extends ContactUi {
        public final String message;

        public Alert(String message) {
            this.message = message;
        }

        /**
         * Gives a null message, which the fragment passes on to the logger and the alert as it is.
         */
        public Alert() {
            this(null);
        }

        public String getMessage() {
            return message;
        }
    }
}
