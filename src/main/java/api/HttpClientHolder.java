/*
 * Holds one OkHttpClient that HttpClientProvider builds on the first call to either getter. After
 * that, both getters return the same cached client.
 */
package api;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    public static final Lazy<OkHttpClient> clientLazy = LazyKt.lazy(HttpClientProvider.INSTANCE);

    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public final OkHttpClient getHttpClient() {
        return getSharedClient();
    }

    public final OkHttpClient getSharedClient() {
        return clientLazy.getValue();
    }

    private HttpClientHolder() {
    }
}
