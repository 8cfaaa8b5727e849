/*
 * Adds the bearer authorization header to every request and asks AppModule for it on each call, so
 * a token updated in AppStorage applies without rebuilding the client.
 */
package app.inject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BearerTokenInterceptor implements Interceptor {
    public BearerTokenInterceptor(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request newRequest = chain.request().newBuilder().addHeader("authorization", AppModule.getBearerTokenOf(this.appModule)).build();
        Response response = chain.proceed(newRequest);
        return response;
    }

    public final AppModule appModule;
}
