package fr.torrolix.grandlac.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files behind the pictures and documents the user gives: where a new picture goes, a picked
 * picture kept readable, a copy in the gallery, and a local file for a content Uri.
 */
public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    /** A new, empty place for a picture in the app's cache. */
    public Uri createImageUri(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "img_" + System.currentTimeMillis() + ".jpg"));
    }

    /** A picked picture stays readable after the picker is gone. */
    public void persistImage(Context context, Uri uri) {
        try {
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException ignored) {
            // Not every provider grants lasting access; the picture is read right away anyway.
        }
    }

    /** Copies the picture into the device's picture gallery. */
    public void saveToGallery(Activity activity, Uri uri) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri target = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (target == null) return;
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = activity.getContentResolver().openOutputStream(target)) {
            copy(in, out);
        } catch (IOException | RuntimeException ignored) {
            // The gallery copy is a convenience; the picture itself is used from its Uri.
            activity.getContentResolver().delete(target, null, null);
        }
    }

    /**
     * The Uri's content as a local file: a file Uri is used as is; other content is copied into
     * the cache, or left there as a fresh copy when copy is true.
     */
    public File getFileFromUri(Context context, Uri uri, boolean copy) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null && !copy) {
            return new File(uri.getPath());
        }
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (in == null || out == null) throw new IOException("cannot open the picture");
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
}
