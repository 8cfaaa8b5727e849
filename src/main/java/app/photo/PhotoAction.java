/*
 * Actions the photo screen sends to its translator. Only image upload is defined here, and it
 * carries the file to send.
 */
package app.photo;

import java.io.File;

public abstract class PhotoAction {

    /**
     * Created by PhotoFragment.processUri only after the picked image resolves to a regular file.
     */
    public static final class UploadImage extends PhotoAction {

        public final File getFile() {

            return this.file;
        }

        public final File file;

        public UploadImage(final File imageToUpload) {
            super();

            this.file = imageToUpload;
        }
    }

    public PhotoAction() {
    }

}
