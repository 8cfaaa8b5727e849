/*
 * Supplies AppModule's lazy cache initializer; invoke returns NetworkTools' cache, and the single
 * INSTANCE is reused.
 */
package app.inject;

import kotlin.jvm.functions.Function0;
import okhttp3.Cache;
import app.network.NetworkTools;

public final class CacheFactory implements Function0<Cache> {
    public static final CacheFactory INSTANCE = new CacheFactory();

    @Override
    public final Cache invoke() {
        return NetworkTools.INSTANCE.getCache();
    }
}
