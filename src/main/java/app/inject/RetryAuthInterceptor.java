package app.inject;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryAuthInterceptor implements Interceptor {
    public RetryAuthInterceptor(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request requestWithBearerToken = request.newBuilder().addHeader("authorization", AppModule.getBearerTokenValueOf(this.appModule)).build();

        // True only on an exact match with the freshly read "Bearer <token>". Any other value,
        // including an older token, leads to the header being set, replacing any existing one.
        boolean hasBearerToken = Objects.equals(request.header("authorization"), AppModule.getBearerTokenValueOf(this.appModule));

        // Sends the request as is when it already carries the current token, else sets it.
        return hasBearerToken ?
                chain.proceed(request) :
                chain.proceed(request.newBuilder()
                        .header("authorization", AppModule.getBearerTokenValueOf(this.appModule))
                        .build());

    }

    public final AppModule appModule;
}
