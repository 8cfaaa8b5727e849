package fr.torrolix.ticket.service;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the ticket server at the configured base URL.
 */
public final class TorrolixTicketServiceFactory {
    public static final TorrolixTicketServiceFactory INSTANCE = new TorrolixTicketServiceFactory();

    /**
     * Response bodies are Throwables (ErrorBody, Error): Throwable's own fields are not part of
     * the JSON and are left to the runtime.
     */
    private static final ExclusionStrategy THROWABLE_FIELDS = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == Throwable.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    private TorrolixTicketServiceFactory() {
    }

    public TorrolixTicketService createService(Context appContext, String url) {
        // Retrofit resolves relative paths only against a base URL ending with a slash.
        String baseUrl = url.endsWith("/") ? url : url + "/";
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setExclusionStrategies(THROWABLE_FIELDS).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(TorrolixTicketService.class);
    }
}
