package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import feed.FeedResponse;
import feed.RealtimeResponse;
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

import ni.awd_2;
import ni.awf_2;
import ni.awg_2;
import ni.h_2;
import ni.l_2;
import ni.m_2;

import of.e_2;

import retrofit2.Retrofit;

import rh.o_2;
import rh.r_2;
import rh.u_2;
import rh.w_2;

import app.config2.AppConfig;
import app.config2.AppStorage;
import util.HttpClientExtensions;

/**
 * ScopClient is a Singleton class used to provide an access to web services
 */
public final class ScoopClient {

    /**
     * Value comes from GsonProvider, a lenient Gson. It is the converter for every service built
     * through createRetrofitBuilder.
     */
    public static final qg.awg_2<Gson> gsonLazy = qg.a_2.awb(GsonProvider.INSTANCE);

    public static final qg.awg_2<rh.awd_2> httpClientLazy = qg.a_2.awb(PlainHttpClientProvider.INSTANCE);

    public static final ScoopClient INSTANCE = new ScoopClient();
    /**
     * Holds one FeedService per base URL string. Keys are compared exactly, so URLs that differ
     * only by a trailing slash get separate entries and separate services.
     */
    public static final HashMap<String, FeedService> serviceCache = new HashMap<>();

    private ScoopClient() {
    }

    /**
     * Used as the mapping step in requestAuthToken; the access passes through unchanged.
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
    public static of.d_2<ScoopService> createAuthorizedService(AuthAccess authAccess) {
        // The service is built before the access is stored. Once stored and unexpired, later
        // getScoopService calls reuse this access instead of requesting a new token.
        ScoopService service = INSTANCE.createRetrofitBuilder()
                .client(INSTANCE.buildAuthorizedClient(authAccess))
                .build().create(ScoopService.class);
        AppStorage.INSTANCE.storeAuthAccess(authAccess);
        oi.awb_2.awh("token is not valid");
        return of.awh_2.awh(service);
    }

    /**
     * Without remote config the id comes from string resources; with it, the id comes from the
     * stored department.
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
     * Same source rule as getClientId, so the id and secret always come from the same place.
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

    public final mi.awb_2 createGsonConverter() {
        return mi.awb_2.awh(getGson());
    }

    /**
     * ScoopService and AuthService share this base URL, converter and call adapter. Each caller
     * adds its own client, and the client decides which authorization header is sent.
     */
    public final Retrofit.Builder createRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(createGsonConverter())
                .addCallAdapterFactory(li.awh_2.awe(mg.awb_2.awc()))
                .baseUrl(AppConfig.INSTANCE.getScoopBaseUrl());
    }


    /**
     * Provides an access to the feeds at the given base url, cached per url
     *
     * @param baseUrl base url
     * @return the feed service
     */
    public final FeedService getFeedService(String baseUrl) {
        // On a hit, the cached service keeps the client and Gson it was first built with.
        FeedService orPut = serviceCache.get(baseUrl);
        if (orPut == null) {
            // This builder uses the given base URL and the HttpClientHolder client, which appends
            // the lang query parameter and sends no authorization header.
            Retrofit.Builder workBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClientHolder.INSTANCE.getHttpClient())
                    .addConverterFactory(mi.awb_2.awh(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(li.awh_2.awe(mg.awb_2.awc()));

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
    public final of.awh_2<ScoopService> getScoopService() {
        AppStorage storage = AppStorage.INSTANCE;
        // A valid stored token skips the token request. A new client and service are still built
        // on every call.
        if (isTokenValid(storage.getStoredAuthAccess())) {
            ScoopService service = createRetrofitBuilder()
                    .client(buildAuthorizedClient(storage.getStoredAuthAccess()))
                    .build().create(ScoopService.class);
            oi.awb_2.awh("token is valid");
            return of.awh_2.awh(service);
        } else {
            // If the access is missing or expired, a client-credentials token is fetched first.
            // createAuthorizedService stores it so the next call can reuse it.
            return requestAuthToken().awe(access -> createAuthorizedService(access));
        }
    }

    /**
     * token is valid if it can not be expired when web service is called
     *
     * @param access AuthAccess
     * @return boolean
     */
    public final boolean isTokenValid(AuthAccess access) {
        // A null access counts as expiry 0, so it is never valid. There is no safety margin: with
        // now at 1000 ms, an expiry of 1001 is valid, and an expiry of 1000 is not.
        return (System.currentTimeMillis() < (access == null ? 0 : access.getExpiryTime()));
    }

    public final r_2 buildHttpClient() {
        // requestAuthToken uses this client. It authenticates with the client id and secret, not
        // with a bearer token.
        return HttpClientExtensions.withInterceptor(new r_2.awb_2(), new ei.awb_2().awf(ei.awb_2.awb_3.BODY))
                .awb(new o_2() {
                    @Override
                    public w_2 awb(o_2.awb_2 chain) throws IOException {
                        // The id and secret are read on every request, so a change of
                        // configuration applies without rebuilding the client.
                        String id = INSTANCE.getClientId();
                        String secret = INSTANCE.getClientSecret();
                        u_2 request = chain
                                .awc()
                                .b()
                                .awb("authorization", HttpSettings.INSTANCE.basicCredentials(id, secret)).awc();
                        return chain.awg(request);
                    }
                })
                .A(30, TimeUnit.SECONDS)
                .awe(30, TimeUnit.SECONDS)
                .awd(HttpSettings.INSTANCE.getSharedComponent()).awc();

    }

    public final r_2 buildAuthorizedClient(AuthAccess access) {
        // The bearer token is fixed when the client is built. A newer stored access takes effect
        // only through a new client, which getScoopService builds on each call.
        return HttpClientExtensions.withInterceptor(new r_2.awb_2(), new ei.awb_2().awf(ei.awb_2.awb_3.BODY))
                .awb(new o_2() {
                    @Override
                    public w_2 awb(o_2.awb_2 chain) throws IOException {
                        u_2 request = chain
                                .awc()
                                .b()
                                .awb("authorization", "Bearer " + access.getAccessToken())
                                .awc();
                        return chain.awg(request);
                    }
                }).awd(HttpSettings.INSTANCE.getSharedComponent())
                .A(30, TimeUnit.SECONDS)
                .awe(30, TimeUnit.SECONDS)
                .awc();
    }

    public final of.awh_2<AuthAccess> requestAuthToken() {
        // Uses grant_type client_credentials with the space-separated read scopes below. The
        // resulting AuthAccess is emitted unchanged.
        return createRetrofitBuilder().client(buildHttpClient()).build().create(ScoopClient.AuthService.class).requestToken("client_credentials",
                "scoop.news.read scoop.poi.read scoop.traffic.read scoop.network.read scoop.line.read scoop.stop.read scoop.map.read scoop.ad.read scoop.media.read scoop.price.read").a(access -> identity(access));
    }

    /**
     * The token endpoint is resolved against the Scoop base URL.
     */
    public interface AuthService {
        @awf_2
        @h_2("auth/token")
        of.awh_2<AuthAccess> requestToken(@awd_2("grant_type") String grantType, @awd_2("scope") String scope);
    }

    public interface ScoopService {

        /**
         * departement is passed through as given.
         */
        @awg_2("poi-categories")
        e_2<List<PoiCategory>> getPoiCategories(@m_2("departement") String departement);

        @awg_2("price-categories")
        e_2<List<Price>> getPriceCategories();

        @awg_2("lines")
        e_2<List<LineTraffic>> getLines();

        /**
         * displayable=1 is fixed in the path, so every call carries it.
         */
        @awg_2("traffics?displayable=1")
        e_2<List<Traffic>> getTraffics();

        @awg_2("prices")
        e_2<List<PriceDetails>> getPrices(@m_2("categories") String category);


        @awg_2("news")
        e_2<List<Actuality>> getNews();

        @awg_2("news/{id}")
        e_2<Actuality> getActuality(@l_2("id") String actualityId);

        @awg_2("networks/{id}/tos")
        e_2<fr.torrolix.catp.repo.model.v2.CGU> getNetworkTos(@l_2("id") String id);

        @awg_2("networks/{id}/contact")
        e_2<Contact> getContact(@l_2("id") String id);

        /**
         * active=1 is fixed in the path, so every call carries it.
         */
        @awg_2("networks/{id}/notices?active=1")
        e_2<List<Notice>> getNetworkNotices(@l_2("id") String id);

        @awg_2("pois")
        e_2<List<Poi>> getPois(@m_2("filter") String category, @m_2("departement") String departement);

        @awg_2("pois/{poi_id}")
        e_2<Poi> getPoi(@l_2("poi_id") int poiId, @m_2("departement") String departement);

        @awg_2("maps")
        e_2<List<PlanLine>> getMaps();

    }

    public interface FeedService {

        @awg_2("feed/Line/getLineSections.json")
        e_2<LineSectionResponse> getLineSections();

        @awg_2("feed/Station/getAllStations.json")
        e_2<StationsIndexResponse> getAllStations();

        @awg_2("feed/Line/getAllLines.json")
        e_2<FeedResponse<LinesResponse>> getAllLines();

        @awg_2("feed/Line/getStationLines.json")
        e_2<FeedResponse<LinesResponse>> getStationLines(@m_2("station") String stationName);

        @awg_2("feed/Station/getBoardingIDs.json")
        e_2<FeedResponse<BoardingIdsResponse>> getBoardingIds(@m_2("line") String line,
                                                              @m_2("station") String station);

        @awg_2("feed/Horaire/getHoraire.json")
        e_2<FeedResponse<ScheduleFull>> getSchedule(@m_2("date") String epochTime,
                                                    @m_2("direction") String direction,
                                                    @m_2("line") String lineId,
                                                    @m_2("stop_id") String stopId);


        @awg_2("feed/Station/getStationInfo.json")
        e_2<FeedResponse<StationInfoResponse>> getStationInfo(@m_2("name") String stationName);


        @awg_2("feed/Itinerary/getItineraries.json")
        e_2<FeedResponse<List<ItineraryResponse>>> getItineraries(@m_2("start") String startLatLng,
                                                                  @m_2("end") String endLatLng,
                                                                  @m_2("start_name") String startName,
                                                                  @m_2("end_name") String endName,
                                                                  @m_2("date") Long timeEpoch,
                                                                  @m_2("date_type") String timeType,
                                                                  @m_2("count") Integer count);

        @awg_2("feed/Station/getNearest.json")
        e_2<FeedResponse<NearestResponse>> getNearest(
                @m_2("latitude") double latitude,
                @m_2("longitude") double longitude);


        @awg_2("feed/Poi/getCategoryPOI.json")
        e_2<FeedResponse<PoiResponse>> getCategoryPois(@m_2("filter") String categoryId);

        @awg_2
        e_2<FeedResponse<CGU>> getTermsOfUse(@ni.r_2 String path);


        /**
         * The leading slash resolves the path from the host root, dropping any path segment of the
         * base URL. The other feed paths are resolved below it.
         */
        @awg_2("/feed/Realtime/getRealtimeWithErrors.json")
        e_2<FeedResponse<RealtimeResponse>> getRealtime(@m_2("stopPoint") String stopId,
                                                        @m_2("max") String max,
                                                        @m_2("line") String lineId);

        @awg_2("feed/SIRI/getSIRIWithErrors.json")
        e_2<FeedResponse<SiriResponse>> getSiri(@m_2("stopPoint") String stopId,
                                                @m_2("max") String max,
                                                @m_2("line") String lineId);

        public static final class FeedServiceDefaults {

            /**
             * Omitted arguments are read from mask i. Bit 2 clears max and bit 4 clears line, so i
             * = 6 sends only stopPoint. stopPoint is never defaulted. A non-null obj always
             * throws.
             */
            public static e_2 getSiri(FeedService feedService, String stopPoint, String max, String line, int i, Object obj) {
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
             * Uses the same mask rules as getSiri: bit 2 clears max, bit 4 clears line, and a
             * non-null obj throws.
             */
            public static e_2 getRealtime(FeedService feedService, String stopPoint, String max, String line, int i, Object obj) {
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
             * Only count has a default. Bit 64 (1 << 6, the seventh argument) sets it to 5, so i =
             * 64 asks for 5 itineraries. Other bits leave their arguments as passed.
             */
            public static e_2 getItineraries(FeedService feedService, String start, String end, String startName, String endName, Long date, String dateType, Integer count, int i, Object obj) {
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
