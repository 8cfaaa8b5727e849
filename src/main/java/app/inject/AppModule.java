package app.inject;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.collections.CollectionChecks;
import app.http.Cache;
import app.http.HttpClient;
import app.http.logging.HttpLogger;
import app.lazy.Lazies;
import app.lazy.LazyValue;
import app.migration.SchemaMigration;
import app.network.HttpLogging;
import api.ScoopClient;
import app.rx.RxCallAdapters;
import app.schedulers.AppSchedulers;
import app.search2.SearchApi;
import app.text.StringUtils2;
import app.config2.AppStorage;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.database.ScoopDatabase;
import fr.torrolix.catp.repo.model.AuthAccess;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public final class AppModule {
    // URL parts whose responses may be cached.
    public static final List<String> acceptedUrls;
    public static final String pushBaseUrl;

    public final ScoopApplication application;

    public final SchemaMigration databaseMigration;

    public final LazyValue languageClientLazy;
    public final LazyValue bearerClientLazy;
    public final LazyValue retryAuthClientLazy;
    public final LazyValue basicAuthClientLazy;
    public final LazyValue cacheControlInterceptorLazy;
    public final LazyValue offlineCacheInterceptorLazy;
    public final LazyValue cacheLazy;

    static {
        // isAcceptedUrl checks URLs against these fragments. Both cache interceptors depend on
        // that check.
        acceptedUrls = CollectionChecks.listOf(new String[]{"getCategoryPOI.json", "getAllLines.json", "getAllStations.json", "getLineSections"});
        pushBaseUrl = "https://push.transit.example/";
    }

    public AppModule(ScoopApplication application) {
        this.application = application;
        this.databaseMigration = new DatabaseMigration6To7();
        // The four clients differ only in their added interceptor. Each is built on first getValue
        // and uses 30-second read and connect timeouts. All share the same Cache.
        this.languageClientLazy = Lazies.lazy(() -> {
            // Every client logs each call at BODY level.
            HttpClient.Builder builder = HttpLogging.attach(new HttpClient.Builder(), new HttpLogger(null, 1, null).setLevel(HttpLogger.Level.BODY));
            HttpClient.Builder withInterceptor = builder.addInterceptor(new LanguageInterceptor());
            TimeUnit unit = TimeUnit.SECONDS;
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        this.bearerClientLazy = Lazies.lazy(() -> {
            HttpClient.Builder builder = HttpLogging.attach(new HttpClient.Builder(), new HttpLogger(null, 1, null).setLevel(HttpLogger.Level.BODY));
            HttpClient.Builder withInterceptor = builder.addInterceptor(new BearerTokenInterceptor(AppModule.this));
            TimeUnit unit = TimeUnit.SECONDS;
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        this.retryAuthClientLazy = Lazies.lazy(() -> {
            HttpClient.Builder builder = HttpLogging.attach(new HttpClient.Builder(), new HttpLogger(null, 1, null).setLevel(HttpLogger.Level.BODY));
            HttpClient.Builder withInterceptor = builder.addInterceptor(new RetryAuthInterceptor(AppModule.this));
            TimeUnit unit = TimeUnit.SECONDS;
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        this.basicAuthClientLazy = Lazies.lazy(() -> {
            HttpClient.Builder builder = HttpLogging.attach(new HttpClient.Builder(), new HttpLogger(null, 1, null).setLevel(HttpLogger.Level.BODY));
            HttpClient.Builder withInterceptor = builder.addInterceptor(new AuthorizationInterceptor());
            TimeUnit unit = TimeUnit.SECONDS;
            return withInterceptor.readTimeout(30L, unit).connectTimeout(30L, unit).cache(getCacheOf(AppModule.this)).build();
        });
        this.cacheControlInterceptorLazy = Lazies.lazy(() -> new CacheControlInterceptor(AppModule.this));
        this.offlineCacheInterceptorLazy = Lazies.lazy(() -> new OfflineCacheInterceptor(AppModule.this));
        // The cache is obtained from NetworkTools on first use and then shared by all clients.
        this.cacheLazy = Lazies.lazy(CacheFactory.INSTANCE);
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
     * Only the language client is returned here. The Retrofit instances below get the lang
     * parameter but no authorization header from this module.
     */
    public final HttpClient getHttpClient() {
        return (HttpClient) this.languageClientLazy.getValue();
    }

    /**
     * With no stored access, String.format renders the null token as text, giving "Bearer null".
     */
    public final String getBearerToken() {
        Object[] args = new Object[]{"Bearer", null};

        AuthAccess access = AppStorage.instance.getStoredAuthAccess();
        args[1] = access == null ? null : access.getAccessToken();
        String bearer = String.format("%s %s", Arrays.copyOf(args, args.length));
        return bearer;
    }

    /**
     * Produces the same string as getBearerToken.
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
     * Returns true on the first matching fragment; an empty list gives false.
     */
    public final boolean isAcceptedUrl(String url) {
        for (String acceptedUrl : acceptedUrls) {
            if (StringUtils2.matches(url, acceptedUrl, false, 2, null)) {
                return true;
            }
        }
        return false;
    }

    public final ScoopDatabase createDatabase() {
        // The 6-to-7 migration must stay registered for existing transit.db files to open at
        // version 7.
        RoomDatabase database = Room.databaseBuilder(this.application, ScoopDatabase.class, "transit.db").addMigrations(this.databaseMigration).awd().build();
        return (ScoopDatabase) database;
    }

    public final SearchApi createPlaceApi() {
            // Retrofit requires a base URL ending in '/'; all three base URLs here keep it.
            Object api = new Retrofit.Builder().baseUrl("https://places.api.here.com/places/v1/").client(this.getHttpClient())
                    .addConverterFactory(ScoopClient.INSTANCE.createGsonConverter())
                    .addCallAdapterFactory(RxCallAdapters.createWithScheduler(AppSchedulers.io())).build().create(SearchApi.class);
            return (SearchApi) api;
    }

    public final Retrofit createGeocoderRetrofit() {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://geocoder.cit.api.here.com/6.2/").client(this.getHttpClient())
                    .addConverterFactory(ScoopClient.INSTANCE.createGsonConverter())
                    .addCallAdapterFactory(RxCallAdapters.createWithScheduler(AppSchedulers.io())).build();
            return retrofit;
    }

    public final Retrofit createPushRetrofit() {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(pushBaseUrl).client(this.getHttpClient())
                    .addConverterFactory(ScoopClient.INSTANCE.createGsonConverter())
                    .addCallAdapterFactory(RxCallAdapters.createWithScheduler(AppSchedulers.io())).build();
            return retrofit;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
