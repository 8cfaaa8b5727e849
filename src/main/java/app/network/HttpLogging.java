package app.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Puts the call logger on an OkHttp client builder.
 */
public final class HttpLogging {

    public static OkHttpClient.Builder attach(OkHttpClient.Builder builder, HttpLoggingInterceptor interceptor) {
        return builder.addInterceptor(interceptor);
    }
}
