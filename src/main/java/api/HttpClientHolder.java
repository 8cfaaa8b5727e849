package api;

import rh.r_2;

/**
 * Both getters return clientLazy's value, so they always agree with each other.
 */
public final class HttpClientHolder {

    public static final qg.awg_2<r_2> clientLazy = qg.a_2.awb(HttpClientProvider.INSTANCE);

    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public final r_2 getHttpClient() {
        return getSharedClient();
    }

    public final r_2 getSharedClient() {
        return clientLazy.getValue();
    }

    private HttpClientHolder() {
    }
}
