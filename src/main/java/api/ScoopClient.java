/*
 * Builds Retrofit clients for two backends. ScoopService calls go to the configured base URL with
 * a bearer token. getScoopService reuses the stored token while its expiry is still ahead;
 * otherwise it posts a client-credentials request to auth/token, stores the new access and builds
 * a client around it. FeedService calls can target any base URL, with one service cached per URL
 * and all of them sharing the HttpClientHolder client. Gson is shared lazily, and every client
 * used here logs bodies and times out after 30 seconds.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.transit.realtime.RealTimeResponse;
import app.transit.realtime.Response;
import app.transit.realtime.SiriResponse;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.Actuality;
import fr.torrolix.catp.repo.model.AuthAccess;
import fr.torrolix.catp.repo.model.BoardingIdsResponse;
import fr.torrolix.catp.repo.model.CGU;
import fr.torrolix.catp.repo.model.Contact;
import fr.torrolix.catp.repo.model.ItineraryResponse;
import fr.torrolix.catp.repo.model.LineSectionResponse;
import fr.torrolix.catp.repo.model.LinesResponse;
import fr.torrolix.catp.repo.model.NearestResponse;
import fr.torrolix.catp.repo.model.PlanLine;
import fr.torrolix.catp.repo.model.Poi;
import fr.torrolix.catp.repo.model.PoiCategory;
import fr.torrolix.catp.repo.model.PoiResponse;
import fr.torrolix.catp.repo.model.Price;
import fr.torrolix.catp.repo.model.PriceDetails;
import fr.torrolix.catp.repo.model.ScheduleFull;
import fr.torrolix.catp.repo.model.StationInfoResponse;
import fr.torrolix.catp.repo.model.StationsIndexResponse;
import fr.torrolix.catp.repo.model.v2.LineTraffic;
import fr.torrolix.catp.repo.model.v2.Notice;
import fr.torrolix.catp.repo.model.v2.Traffic;
import fr.cityway.android_v2.citura.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import retrofit2.Retrofit;

import timber.log.Timber;

import app.config2.AppConfig;
import app.config2.AppStorage;
import app.network.HttpLogging;
import app.network.NetworkTools;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * ScopClient is a Singleton class used to provide an access to web services
 */
public final class ScoopClient {

    /**
     * Builds the lenient Gson once, on the first getGson call; createRetrofitBuilder reuses it for
     * every ScoopService and auth Retrofit.
     */
    public static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonProvider.INSTANCE);

    /**
     * Resolves the NetworkTools cache on the first getValue and keeps it.
     */
    public static final Lazy<Cache> httpClientLazy = LazyKt.lazy(PlainHttpClientProvider.INSTANCE);

    public static final ScoopClient INSTANCE = new ScoopClient();
    /**
     * Maps a base URL string to the FeedService built for it, so repeated getFeedService calls
     * with the same URL reuse one Retrofit proxy.
     */
    public static final HashMap<String, FeedService> serviceCache = new HashMap<>();

    private ScoopClient() {
    }

    /**
     * Returns its argument unchanged; requestAuthToken maps each token reply through it, so the
     * emitted AuthAccess is the decoded object itself.
     */
    public static AuthAccess identity(AuthAccess it) {
        return it;
    }

    /**
     * Creates the authorized service for the given access, stores the access and emits the service.
     *
     * @param authAccess AuthAccess
     * @return the authorized service source
     */
    public static MaybeSource<ScoopService> createAuthorizedService(AuthAccess authAccess) {
        // Builds a fresh Retrofit and client on each call; the bearer header uses this access
        // object, so a later token refresh needs a new service.
        ScoopService service = INSTANCE.createRetrofitBuilder()
                .client(INSTANCE.buildAuthorizedClient(authAccess))
                .build().create(ScoopService.class);
        // Persists the access so the next getScoopService call can find it valid by its expiry
        // time and skip the token request.
        AppStorage.INSTANCE.storeAuthAccess(authAccess);
        Timber.i("token is not valid");
        return Maybe.just(service);
    }

    /**
     * Without remote config, the id comes from the bundled string resource; with it, the id comes
     * from the department stored in AppStorage, so switching department changes the credentials
     * sent on the next token request.
     */
    public final String getClientId() {
        String string;
        if (!AppConfig.INSTANCE.isRemoteConfig()) {
            string = ScoopApplication.Companion.getInstance().getString(R.string.client_id_config);
        } else {
            string = AppStorage.INSTANCE.getDept().getClientId();
        }
        return string;
    }

    /**
     * Picks the secret from the same source as getClientId, so both values follow the same
     * remote-config flag.
     */
    public final String getClientSecret() {
        String string;
        if (!AppConfig.INSTANCE.isRemoteConfig()) {
            string = ScoopApplication.Companion.getInstance().getString(R.string.client_secret_config);
        } else {
            string = AppStorage.INSTANCE.getDept().getClientSecret();
        }
        return string;
    }

    public final Gson getGson() {
        return gsonLazy.getValue();
    }

    public final GsonConverterFactory createGsonConverter() {
        return GsonConverterFactory.create(getGson());
    }

    /**
     * Returns a new builder on each call, with Gson conversion, an RxJava2 adapter that subscribes
     * calls on the io scheduler, and the configured Scoop base URL; callers add their own client
     * before build.
     */
    public final Retrofit.Builder createRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(createGsonConverter())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(AppConfig.INSTANCE.getScoopBaseUrl());
    }


    /**
     * Provides an access to the feeds at the given base url, cached per url
     *
     * @param baseUrl base url
     * @return the feed service
     */
    public final FeedService getFeedService(String baseUrl) {
        // Looks up by the exact URL string, so two URLs that differ only in a trailing slash get
        // separate services.
        FeedService orPut = serviceCache.get(baseUrl);
        if (orPut == null) {
            // Retrofit rejects a base URL whose path does not end in a slash, so such an input
            // throws here before anything is cached; this builder creates its own lenient Gson
            // instead of using the shared one.
            Retrofit.Builder workBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClientHolder.INSTANCE.getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));

            orPut = workBuilder.build().create(FeedService.class);
            serviceCache.put(baseUrl, orPut);
        }
        return orPut;
    }

    /**
     * Publish an Observable that resolved the ScoopService.
     * If there is an valid auth token available, immediate returns authorized service.
     * OR request new auth token and create a authorized service with it then.

     * @return ScoopService Observable
     */
    public final Maybe<ScoopService> getScoopService() {
        // A valid token gives a service at once; otherwise the token request runs first and
        // createAuthorizedService turns its access into the service, so a failed token request
        // ends the Maybe with that error and no service.
        AppStorage storage = AppStorage.INSTANCE;
        if (isTokenValid(storage.getStoredAuthAccess())) {
            ScoopService service = createRetrofitBuilder()
                    .client(buildAuthorizedClient(storage.getStoredAuthAccess()))
                    .build().create(ScoopService.class);
            Timber.i("token is valid");
            return Maybe.just(service);
        } else {
            return requestAuthToken().flatMap(access -> createAuthorizedService(access));
        }
    }

    /**
     * token is valid if it can not be expired when web service is called
     *
     * @param access AuthAccess
     * @return boolean
     */
    public final boolean isTokenValid(AuthAccess access) {
        // A null access compares the clock with 0, so it is never valid; otherwise the access is
        // valid strictly before its expiry, which must be in epoch milliseconds. For example,
        // expiry 1000 is valid at 999 and invalid at 1000.
        return (System.currentTimeMillis() < (access == null ? 0 : access.getExpiryTime()));
    }

    /**
     * Client for the token endpoint: instead of a bearer token, it sends an authorization header
     * that NetworkTools builds from the client id and secret.
     */
    public final OkHttpClient buildHttpClient() {
        return HttpLogging.attach(new OkHttpClient.Builder(), new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        // Id and secret are read on every request, so a config or department
                        // change reaches the next token call without rebuilding the client.
                        String id = INSTANCE.getClientId();
                        String secret = INSTANCE.getClientSecret();
                        Request request = chain
                                .request()
                                .newBuilder()
                                .addHeader("authorization", NetworkTools.INSTANCE.credentials(id, secret)).build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .cache(NetworkTools.INSTANCE.getCache()).build();

    }

    /**
     * Captures the given access, so every request through this client carries its token even after
     * it expires; refreshing needs a new client obtained through getScoopService.
     */
    public final OkHttpClient buildAuthorizedClient(AuthAccess access) {
        return HttpLogging.attach(new OkHttpClient.Builder(), new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain
                                .request()
                                .newBuilder()
                                .addHeader("authorization", "Bearer " + access.getAccessToken())
                                .build();
                        return chain.proceed(request);
                    }
                }).cache(NetworkTools.INSTANCE.getCache())
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Posts a client-credentials grant with a fixed, space-separated list of read scopes; the
     * reply becomes an AuthAccess that passes through identity unchanged.
     */
    public final Maybe<AuthAccess> requestAuthToken() {
        return createRetrofitBuilder().client(buildHttpClient()).build().create(ScoopClient.AuthService.class).requestToken("client_credentials",
                "scoop.news.read scoop.poi.read scoop.traffic.read scoop.network.read scoop.line.read scoop.stop.read scoop.map.read scoop.ad.read scoop.media.read scoop.price.read").map(access -> identity(access));
    }

    /**
     * Form-encoded token endpoint, called through buildHttpClient so that it carries the client
     * credentials header.
     */
    public interface AuthService {
        @FormUrlEncoded
        @POST("auth/token")
        Maybe<AuthAccess> requestToken(@Field("grant_type") String grantType, @Field("scope") String scope);
    }

    /**
     * Authorized Scoop endpoints; each returns an Observable that the adapter from
     * createRetrofitBuilder subscribes on the io scheduler.
     */
    public interface ScoopService {

        @GET("poi-categories")
        Observable<List<PoiCategory>> getPoiCategories(@Query("departement") String departement);

        @GET("price-categories")
        Observable<List<Price>> getPriceCategories();

        @GET("lines")
        Observable<List<LineTraffic>> getLines();

        /**
         * The displayable filter is fixed in the path, so callers cannot request non-displayable
         * traffics through this method.
         */
        @GET("traffics?displayable=1")
        Observable<List<Traffic>> getTraffics();

        @GET("prices")
        Observable<List<PriceDetails>> getPrices(@Query("categories") String category);


        @GET("news")
        Observable<List<Actuality>> getNews();

        @GET("news/{id}")
        Observable<Actuality> getActuality(@Path("id") String actualityId);

        @GET("networks/{id}/tos")
        Observable<fr.torrolix.catp.repo.model.v2.CGU> getNetworkTos(@Path("id") String id);

        @GET("networks/{id}/contact")
        Observable<Contact> getContact(@Path("id") String id);

        /**
         * Only active notices are requested, because the flag is part of the fixed path.
         */
        @GET("networks/{id}/notices?active=1")
        Observable<List<Notice>> getNetworkNotices(@Path("id") String id);

        @GET("pois")
        Observable<List<Poi>> getPois(@Query("filter") String category, @Query("departement") String departement);

        @GET("pois/{poi_id}")
        Observable<Poi> getPoi(@Path("poi_id") int poiId, @Query("departement") String departement);

        @GET("maps")
        Observable<List<PlanLine>> getMaps();

    }

    /**
     * Feed endpoints bound to a base URL by getFeedService; most replies are wrapped in the
     * generic realtime Response type, and every request also gets the lang parameter from the
     * shared client.
     */
    public interface FeedService {

        @GET("feed/Line/getLineSections.json")
        Observable<LineSectionResponse> getLineSections();

        @GET("feed/Station/getAllStations.json")
        Observable<StationsIndexResponse> getAllStations();

        @GET("feed/Line/getAllLines.json")
        Observable<Response<LinesResponse>> getAllLines();

        @GET("feed/Line/getStationLines.json")
        Observable<Response<LinesResponse>> getStationLines(@Query("station") String stationName);

        @GET("feed/Station/getBoardingIDs.json")
        Observable<Response<BoardingIdsResponse>> getBoardingIds(@Query("line") String line,
                                                              @Query("station") String station);

        @GET("feed/Horaire/getHoraire.json")
        Observable<Response<ScheduleFull>> getSchedule(@Query("date") String epochTime,
                                                    @Query("direction") String direction,
                                                    @Query("line") String lineId,
                                                    @Query("stop_id") String stopId);


        @GET("feed/Station/getStationInfo.json")
        Observable<Response<StationInfoResponse>> getStationInfo(@Query("name") String stationName);


        @GET("feed/Itinerary/getItineraries.json")
        Observable<Response<List<ItineraryResponse>>> getItineraries(@Query("start") String startLatLng,
                                                                  @Query("end") String endLatLng,
                                                                  @Query("start_name") String startName,
                                                                  @Query("end_name") String endName,
                                                                  @Query("date") Long timeEpoch,
                                                                  @Query("date_type") String timeType,
                                                                  @Query("count") Integer count);

        @GET("feed/Station/getNearest.json")
        Observable<Response<NearestResponse>> getNearest(
                @Query("latitude") double latitude,
                @Query("longitude") double longitude);


        @GET("feed/Poi/getCategoryPOI.json")
        Observable<Response<PoiResponse>> getCategoryPois(@Query("filter") String categoryId);

        @GET
        Observable<Response<CGU>> getTermsOfUse(@Url String path);


        /**
         * The leading slash resolves this path from the host root, so any path in the base URL is
         * dropped, unlike the other feed calls.
         */
        @GET("/feed/Realtime/getRealtimeWithErrors.json")
        Observable<Response<RealTimeResponse>> getRealtime(@Query("stopPoint") String stopId,
                                                        @Query("max") String max,
                                                        @Query("line") String lineId);

        @GET("feed/SIRI/getSIRIWithErrors.json")
        Observable<Response<SiriResponse>> getSiri(@Query("stopPoint") String stopId,
                                                @Query("max") String max,
                                                @Query("line") String lineId);

        /**
         * Static helpers that fill in defaulted arguments from a bit mask, where bit n stands for
         * parameter n+1 after the service; a set bit replaces the passed value with its default
         * before the call is delegated.
         */
        public static final class FeedServiceDefaults {

            /**
             * Bit 2 clears max and bit 4 clears line, so mask 6 sends only stopPoint, since
             * Retrofit omits null query parameters. A non-null last argument is rejected.
             */
            public static Observable<Response<SiriResponse>> getSiri(FeedService feedService, String stopPoint, String max, String line, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSIRI");
                } else {
                    if ((i & 2) != 0) {
                        max = null;
                    }
                    if ((i & 4) != 0) {
                        line = null;
                    }
                    return feedService.getSiri(stopPoint, max, line);
                }
            }


            /**
             * Uses the same masking as getSiri; for example, mask 2 drops max but keeps line.
             */
            public static Observable<Response<RealTimeResponse>> getRealtime(FeedService feedService, String stopPoint, String max, String line, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRealtime");
                } else {
                    if ((i & 2) != 0) {
                        max = null;
                    }
                    if ((i & 4) != 0) {
                        line = null;
                    }
                    return feedService.getRealtime(stopPoint, max, line);
                }
            }

            /**
             * Only bit 64, the seventh parameter, has a default: mask 64 replaces count with 5,
             * and every other argument passes through as given, including nulls.
             */
            public static Observable<Response<List<ItineraryResponse>>> getItineraries(FeedService feedService, String start, String end, String startName, String endName, Long date, String dateType, Integer count, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIitineraries");
                } else {
                    if ((i & 64) != 0) {
                        count = 5;
                    }
                    return feedService.getItineraries(start, end, startName, endName, date, dateType, count);
                }
            }
        }
    }

}
