package app.diskcache;

import android.content.Context;

import java.io.File;

/**
 * The folder the ticket pictures are kept in.
 */
public final class DiskCacheProvider {
    public static final DiskCacheProvider INSTANCE = new DiskCacheProvider();

    public File provide(Context context) {
        File dir = new File(context.getCacheDir(), "ticket_images");
        dir.mkdirs();
        return dir;
    }
}
