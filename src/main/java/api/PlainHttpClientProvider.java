package api;

import bh.awb_2;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies ScoopClient.httpClientLazy with HttpSettings' shared component instead of building a
 * new one.
 */
public final class PlainHttpClientProvider extends Lambda<rh.awd_2> implements awb_2<rh.awd_2> {
    public static final PlainHttpClientProvider INSTANCE = new PlainHttpClientProvider();

    public PlainHttpClientProvider() {
        super(0);
    }

    @Override
    public final rh.awd_2 awb() {
        return HttpSettings.INSTANCE.getSharedComponent();
    }
}
