package app.images;

import java.io.File;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Keeps pictures fetched by URL in a folder, so a ticket can be shown offline.
 */
public interface ImageRepository {
    Single<File> loadImage(String url);

    Completable clearCache();

    File getCachedImage(String url);
}
