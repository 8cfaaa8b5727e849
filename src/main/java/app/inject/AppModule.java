/*
 * Central factory for the app's networking, database and Retrofit objects, built around one
 * ScoopApplication. The constructor only records lazy initializers, so each OkHttp client,
 * interceptor and the HTTP cache is created on its first getValue and reused after that. All four
 * clients follow one pattern: body-level logging through HttpLogging, one distinct interceptor,
 * 30-second read and connect timeouts, and the single cache from cacheLazy. Several interceptors
 * call back into this module through the static helpers for the bearer token and the accepted-URL
 * test. All three Retrofit factories sit on the language client returned by getHttpClient.
 */
package app.inject;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.collections.CollectionsKt;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.room.migration.Migration;
import app.network.HttpLogging;
import api.ScoopClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.schedulers.Schedulers;
import app.search2.SearchApi;
import kotlin.text.StringsKt;
import app.config2.AppStorage;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.database.ScoopDatabase;
import fr.torrolix.catp.repo.model.AuthAccess;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fr.cityway.android_v2.citura.R;

import retrofit2.Retrofit;

public final class AppModule {
    // URL parts whose responses may be cached.
    public static final List<String> acceptedUrls;
    public static final String pushBaseUrl;

    public final ScoopApplication application;

    /**
     * Registered in createDatabase, so one instance serves every database built by this module.
     */
    public final Migration databaseMigration;

    /**
     * Each Lazy here comes from Kotlin's default lazy, which is synchronized, so concurrent first
     * calls still build a single instance; values are cast back to their types on read.
     */
    public final Lazy languageClientLazy;
    public final Lazy bearerClientLazy;
    public final Lazy retryAuthClientLazy;
    public final Lazy basicAuthClientLazy;
    public final Lazy cacheControlInterceptorLazy;
    public final Lazy offlineCacheInterceptorLazy;
    public final Lazy cacheLazy;

    static {
        // Entries are matched as substrings, so getLineSections, which has no extension, also
        // matches URLs with suffixes or query strings.
        acceptedUrls = CollectionsKt.listOf(new String[]{"getCategoryPOI.json", "getAllLines.json", "getAllStations.json", "getLineSections"});
        pushBaseUrl = "https://push.transit.example/";
    }

    public AppModule(ScoopApplication application) {
        this.application = application;
        this.databaseMigration = new DatabaseMigration6To7();
        // This client adds a lang query parameter to its requests; it backs getHttpClient and
        // therefore every Retrofit built below.
        this.languageClientLazy = LazyKt.lazy(() -> {
            OkHttpClient.Builder builder = HttpLogging.attach(new OkHttpClient.Builder(), new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            OkHttpClient.Builder withInterceptor = builder.addInterceptor(new LanguageInterceptor());
            TimeUnit unit = TimeUnit.SECONDS;
            // getCacheOf reads cacheLazy, so all four clients write to one shared OkHttp cache.
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        this.bearerClientLazy = LazyKt.lazy(() -> {
            OkHttpClient.Builder builder = HttpLogging.attach(new OkHttpClient.Builder(), new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            // The interceptor gets this module so it can read the stored token on each request
            // instead of capturing it when the client is built.
            OkHttpClient.Builder withInterceptor = builder.addInterceptor(new BearerTokenInterceptor(AppModule.this));
            TimeUnit unit = TimeUnit.SECONDS;
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        this.retryAuthClientLazy = LazyKt.lazy(() -> {
            OkHttpClient.Builder builder = HttpLogging.attach(new OkHttpClient.Builder(), new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            OkHttpClient.Builder withInterceptor = builder.addInterceptor(new RetryAuthInterceptor(AppModule.this));
            TimeUnit unit = TimeUnit.SECONDS;
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        this.basicAuthClientLazy = LazyKt.lazy(() -> {
            OkHttpClient.Builder builder = HttpLogging.attach(new OkHttpClient.Builder(), new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            OkHttpClient.Builder withInterceptor = builder.addInterceptor(new AuthorizationInterceptor());
            TimeUnit unit = TimeUnit.SECONDS;
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        // Both interceptors take this module so they can call isAcceptedUrlOf against
        // acceptedUrls.
        this.cacheControlInterceptorLazy = LazyKt.lazy(() -> new CacheControlInterceptor(AppModule.this));
        this.offlineCacheInterceptorLazy = LazyKt.lazy(() -> new OfflineCacheInterceptor(AppModule.this));
        // CacheFactory.INSTANCE is the initializer, so the cache comes from NetworkTools the first
        // time getCache runs.
        this.cacheLazy = LazyKt.lazy(CacheFactory.INSTANCE);
    }

    public static final String getBearerTokenOf(AppModule appModule) {
        return appModule.getBearerToken();
    }

    public static final String getBearerTokenValueOf(AppModule appModule) {
        return appModule.getBearerTokenValue();
    }

    public static final Cache getCacheOf(AppModule appModule) {
        return appModule.getCache();
    }

    public static final boolean isAcceptedUrlOf(AppModule appModule, String url) {
        return appModule.isAcceptedUrl(url);
    }

    /**
     * The first call builds the language client; later calls return the same instance.
     */
    public final OkHttpClient getHttpClient() {
        return (OkHttpClient) this.languageClientLazy.getValue();
    }

    /**
     * Formats "Bearer <token>" from the access token stored in AppStorage, which is read again on
     * every call; a token abc gives "Bearer abc".
     */
    public final String getBearerToken() {
        Object[] args = new Object[]{"Bearer", null};

        AuthAccess access = AppStorage.instance.getStoredAuthAccess();
        args[1] = access == null ? null : access.getAccessToken();
        String bearer = String.format("%s %s", Arrays.copyOf(args, args.length));
        return bearer;
    }

    /**
     * Builds the same string as getBearerToken by the same steps; RetryAuthInterceptor compares
     * request headers with this value.
     */
    public final String getBearerTokenValue() {
        Object[] args = new Object[]{"Bearer", null};

        AuthAccess access = AppStorage.instance.getStoredAuthAccess();
        args[1] = access == null ? null : access.getAccessToken();
        String bearer = String.format("%s %s", Arrays.copyOf(args, args.length));
        return bearer;
    }

    public final Cache getCache() {
        return (Cache) this.cacheLazy.getValue();
    }

    /**
     * A case-sensitive substring test against each entry that returns on the first hit;
     * .../getAllStations.json?lang=fr matches, but getallstations.json does not.
     */
    public final boolean isAcceptedUrl(String url) {
        for (String acceptedUrl : acceptedUrls) {
            if (StringsKt.contains(url, acceptedUrl, false)) {
                return true;
            }
        }
        return false;
    }

    public final ScoopDatabase createDatabase() {
        // Room applies the 6-to-7 migration when it opens an older file; for any upgrade path with
        // no migration, fallbackToDestructiveMigration drops and recreates the tables and their
        // rows are lost.
        RoomDatabase database = Room.databaseBuilder(this.application, ScoopDatabase.class, "transit.db").addMigrations(this.databaseMigration).fallbackToDestructiveMigration().build();
        return (ScoopDatabase) database;
    }

    /**
     * Uses the language client, so every place search call carries the lang parameter and uses the
     * shared cache; RxJava calls subscribe on the io scheduler.
     */
    public final SearchApi createPlaceApi() {
            // Retrofit requires a base URL ending in '/'; the three base URL settings keep it.
            Object api = new Retrofit.Builder().baseUrl(application.getString(R.string.configuration_here_places_base_url)).client(this.getHttpClient())
                    .addConverterFactory(ScoopClient.INSTANCE.createGsonConverter())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build().create(SearchApi.class);
            return (SearchApi) api;
    }

    /**
     * Same setup as createPlaceApi, but it returns the Retrofit itself and leaves service creation
     * to the caller.
     */
    public final Retrofit createGeocoderRetrofit() {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(application.getString(R.string.configuration_here_geocoder_base_url)).client(this.getHttpClient())
                    .addConverterFactory(ScoopClient.INSTANCE.createGsonConverter())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();
            return retrofit;
    }

    public final Retrofit createPushRetrofit() {
            // The base URL comes from a string resource, not from pushBaseUrl.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(application.getString(R.string.configuration_push_base_url)).client(this.getHttpClient())
                    .addConverterFactory(ScoopClient.INSTANCE.createGsonConverter())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();
            return retrofit;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
