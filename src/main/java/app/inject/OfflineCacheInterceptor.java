/*
 * Lets requests for accepted URLs fall back on the OkHttp cache while the device is offline.
 */
package app.inject;

import fr.torrolix.catp.ScoopApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.config2.WebUtilsKt;

public final class OfflineCacheInterceptor implements Interceptor {
    public OfflineCacheInterceptor(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Both conditions must hold; online requests, and offline requests for other URLs, proceed
        // unchanged.
        if (!WebUtilsKt.isNetworkAvailable(ScoopApplication.Companion.getInstance()) && AppModule.isAcceptedUrlOf(this.appModule, request.url().toString())) {
            // A max-stale of seven days lets the cache serve a response up to seven days past its
            // expiry instead of failing.
            CacheControl cacheControl = (new CacheControl.Builder()).maxStale(7, TimeUnit.DAYS).build();
            request = request.newBuilder().cacheControl(cacheControl).build();
        }

        Response response = chain.proceed(request);
        return response;
    }

    public final AppModule appModule;
}
