/*
 * Wraps one File, so callers can ask whether a usable copy is present and get a Uri for it.
 */
package h3;

import android.net.Uri;

import java.io.File;

/**
 * An invoice PDF kept on the device.
 */
public final class PdfFile {
    private final File file;

    public PdfFile(File file) {
        this.file = file;
    }

    public boolean exists() {
        // A file of zero length counts as absent, so a file that exists but is empty reports
        // false.
        return file.exists() && file.length() > 0;
    }

    public Uri getUri() {
        // Gives a "file" scheme Uri built from the file's path.
        return Uri.fromFile(file);
    }

    public File getFile() {
        return file;
    }
}
