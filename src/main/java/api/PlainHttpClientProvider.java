package api;

import app.network.NetworkTools;
import kotlin.jvm.functions.Function0;

import okhttp3.Cache;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies ScoopClient.httpClientLazy with NetworkTools' shared cache instead of building a
 * new one.
 */
public final class PlainHttpClientProvider extends Lambda<Cache> implements Function0<Cache> {
    public static final PlainHttpClientProvider INSTANCE = new PlainHttpClientProvider();

    public PlainHttpClientProvider() {
        super(0);
    }

    @Override
    public final Cache invoke() {
        return NetworkTools.INSTANCE.getCache();
    }
}
