package app.ids;

import app.search2.SearchApi;
import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.database.ScoopDatabase;

import retrofit2.Retrofit;

/**
 * Each setter only writes one ScoopApplication field, with no null check. Both Retrofit setters take
 * the same type, so the method you call decides which field is set.
 */
public final class ApplicationInjector {
    public static void setDatabase(ScoopApplication application, ScoopDatabase value) {
        application.database = value;
    }

    public static void setRetrofit(ScoopApplication application, Retrofit value) {
        application.hereRetrofit = value;
    }

    /**
     * Stores the SearchApi in placeAPI.
     */
    public static void setCache(ScoopApplication application, SearchApi api) {
        application.placeAPI = api;
    }

    public static void setRetrofitService(ScoopApplication application, Retrofit value) {
        application.pushRetrofit = value;
    }
}
