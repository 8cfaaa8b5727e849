/*
 * Builds the OkHttpClient used for feed requests, with body-level logging, a query parameter
 * carrying the device language, 30-second read and connect timeouts, and the shared NetworkTools
 * cache. HttpClientHolder calls invoke through a lazy value, so one client serves every
 * FeedService that getFeedService creates.
 */
package api;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.network.HttpLogging;
import app.network.NetworkTools;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    public HttpClientProvider() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        return HttpLogging.attach(new OkHttpClient.Builder(), new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // The language is read on every request, so a locale change reaches later
                        // calls without rebuilding the client; the parameter is appended, so a URL
                        // that already has a lang value gets a second one.
                        Request request = chain.request();
                        // adds the device language as "lang" query parameter
                        return chain.proceed(request.newBuilder().url(request.url().newBuilder().addQueryParameter("lang",
                                Locale.getDefault().getLanguage()).build()).build());
                    }
                })
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .cache(NetworkTools.INSTANCE.getCache()).build();
    }
}
