package app.inject;

import app.functions.Action;
import app.http.Cache;
import app.network.NetworkTools;

/**
 * Supplies AppModule.cacheLazy. Each invoke asks NetworkTools again.
 */
public final class CacheFactory implements Action<Cache> {
    public static final CacheFactory INSTANCE = new CacheFactory();

    @Override
    public final Cache invoke() {
        return NetworkTools.INSTANCE.getCache();
    }
}
