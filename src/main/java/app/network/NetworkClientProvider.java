package app.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the ticket pictures are fetched with.
 */
public final class NetworkClientProvider {
    public static final NetworkClientProvider INSTANCE = new NetworkClientProvider();

    public OkHttpClient provide(Context context) {
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    }
}
