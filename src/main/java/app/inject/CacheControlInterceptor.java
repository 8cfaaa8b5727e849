/*
 * Rewrites the Cache-Control header of responses after the call returns, so the OkHttp cache may
 * keep responses from accepted URLs for seven days.
 */
package app.inject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {
    public CacheControlInterceptor(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        Response originalResponse;
        // Tests the URL of response.request(), the request that produced this response, which can
        // differ from the original request after redirects.
        if (AppModule.isAcceptedUrlOf(this.appModule, response.request().url().toString())) {
            // Serialized as max-age=604800 (7 × 86400 seconds), and header() replaces any
            // Cache-Control value the server sent.
            CacheControl cached = (new CacheControl.Builder()).maxAge(7, TimeUnit.DAYS).build();
            originalResponse = response.newBuilder().header("Cache-Control", cached.toString()).build();
        } else {
            originalResponse = response.newBuilder().build();
        }

        return originalResponse;
    }

    public final AppModule appModule;
}
