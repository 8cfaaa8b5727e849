/*
 * Gives an ImageRepository backed by a folder, where each URL maps to one file named from the
 * URL's hash code. loadImage does its work only when its Single is subscribed, on whatever
 * scheduler the subscriber picks. It returns a file already in the folder without any network
 * call; otherwise it downloads to a temporary file and renames that into place. getCachedImage
 * only computes the path and does not check that the file exists.
 */
package app.images;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the ImageRepository over a folder and an HTTP client.
 */
public final class ImageRepositoryFactory {
    public static final ImageRepositoryFactory INSTANCE = new ImageRepositoryFactory();

    public ImageRepository create(File folder, OkHttpClient client) {
        return new ImageRepository() {
            @Override
            public File getCachedImage(String url) {
                // The name is the hash in lower-case hex, so a hash of -1 gives "ffffffff".
                return new File(folder, Integer.toHexString(url.hashCode()));
            }

            @Override
            public Single<File> loadImage(String url) {
                return Single.fromCallable(() -> {
                    File file = getCachedImage(url);
                    // A picture already kept is not fetched again.
                    if (file.exists()) return file;
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        }
                        // The thread id stops two loads of one URL on different threads from
                        // writing the same file, and the rename makes the picture visible only
                        // once it is whole.
                        File part = new File(folder, file.getName() + "." + Thread.currentThread().getId() + ".part");
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                        }
                        if (!part.renameTo(file)) throw new IOException("cannot keep " + url);
                    }
                    return file;
                });
            }

            @Override
            public Completable clearCache() {
                return Completable.fromAction(() -> {
                    File[] files = folder.listFiles();
                    // listFiles gives null when the folder is missing, so there is nothing to
                    // delete.
                    if (files != null) for (File f : files) f.delete();
                });
            }
        };
    }
}
