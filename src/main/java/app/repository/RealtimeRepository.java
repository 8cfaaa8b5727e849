/*
 * Fetches upcoming realtime data for a stop, choosing between a GTFS-realtime feed and a SIRI feed
 * by AppConfig's isGtfsRealtime flag, and converts either payload into RealtimeData. Both parsers
 * follow the same rules. A response flagged as neither error nor empty yields its converted
 * non-null items. A response flagged as error throws RealTimeSearchException. Any other
 * combination yields an empty list. The debug logger receives the raw list as each response is
 * parsed and the converted list as it is emitted.
 */
package app.repository;

import api.ScoopClient;
import api.ScoopClient.FeedService;

import app.api.RealtimeApi;
import app.config2.AppConfig;
import app.config2.AppStorage;
import app.config2.TicketUtilsKt;
import app.transit.realtime.RealTimeResponse;
import app.transit.realtime.Response;
import app.transit.realtime.RestRealtimeData;
import app.transit.realtime.RestSiriRealtime;
import app.transit.realtime.SiriResponse;

import fr.torrolix.catp.repo.impl.RealTimeSearchException;
import fr.torrolix.catp.repo.model.RealtimeData;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

public final class RealtimeRepository implements RealtimeApi {
    public static final RealtimeRepository INSTANCE = new RealtimeRepository();

    @Override
    public Observable<List<RealtimeData>> getRealtimeData(String stopId, String max) {
        // Delegates unchanged to fetchRealtimeData.
        return fetchRealtimeData(stopId, max);
    }

    /**
     * @param stopId   The id of the station
     * @param maxCount The max amount of result
     * @return a list of realtimes of a stop if ok, exception otherwise
     */
    public final Observable<List<RealtimeData>> fetchRealtimeData(String stopId,
                                                            String maxCount) {

        Observable observable;
        // Three-state flag: null gives an empty stream with no network call, TRUE selects
        // GTFS-realtime and FALSE selects SIRI.
        Boolean isGtfsRealtime = AppConfig.instance.isGtfsRealtime();
        if (isGtfsRealtime == null) {
            observable = Observable.empty();
        } else if (Intrinsics.areEqual(isGtfsRealtime, Boolean.TRUE)) {
            observable = FeedService.FeedServiceDefaults.getRealtime(ScoopClient.INSTANCE
                            .getFeedService(AppStorage.instance.getBaseUrl()),
                    stopId, maxCount, null, 4, null)
                    .map(response -> parseRealtimeResponse(response))
                    .doOnNext(list -> checkRealtimeList(list));
        } else if (!Intrinsics.areEqual(isGtfsRealtime, Boolean.FALSE)) {
            throw new NoWhenBranchMatchedException();
        } else {
            observable = FeedService.FeedServiceDefaults.getSiri(ScoopClient.INSTANCE
                            .getFeedService(AppStorage.instance.getBaseUrl()),
                    stopId, maxCount, null, 4, null)
                    .map(response -> parseRealtimeStopResponse(response))
                    .doOnNext(list -> checkRealtimeStopList(list));
        }
        return observable;
    }

    /**
     * Casts the payload to RealTimeResponse, so this parser only fits the GTFS-realtime call.
     */
    public static final List parseRealtimeResponse(Response it) throws RealTimeSearchException {
        List<RestRealtimeData> realtimes = ((RealTimeResponse) it.getResponse()).getRealtime();
        List<RestRealtimeData> realtimeData = realtimes == null ? CollectionsKt.emptyList() : realtimes;
        TicketUtilsKt.logDebug(realtimeData, "");

        // The flags are Boolean objects compared by equality, so a null flag matches neither false
        // nor true. Example: error=false with empty=false maps the items; error=true throws;
        // error=false with empty=true, or a null error flag, returns an empty list.
        if (Intrinsics.areEqual(((RealTimeResponse) it.getResponse()).getRealtimeError(), false) && Intrinsics.areEqual(((RealTimeResponse) it.getResponse()).getRealtimeEmpty(), false)) {
            List<RestRealtimeData> list = ((RealTimeResponse) it.getResponse()).getRealtime();
            if (list != null) {
                // Null entries are dropped before conversion, so the result can be shorter than
                // the received list.
                Iterable realtimeItems = CollectionsKt.filterNotNull(list);
                if (realtimeItems != null) {
                    List mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(realtimeItems, 10));

                    for (Object item : realtimeItems) {
                        RestRealtimeData realtime = (RestRealtimeData) item;
                        RealtimeData realtimeData1 = new RealtimeData(realtime);
                        mapped.add(realtimeData1);
                    }
                    List list2 = mapped;
                    if (list2 != null) {
                        return list2;
                    }
                }
            }
            return CollectionsKt.emptyList();
        }
        if (Intrinsics.areEqual(((RealTimeResponse) it.getResponse()).getRealtimeError(), true)) {
            // Carries both flags to the subscriber, and the empty flag may be null.
            throw new RealTimeSearchException(((RealTimeResponse) it.getResponse()).getRealtimeError(), (Boolean) ((RealTimeResponse) it.getResponse()).getRealtimeEmpty());
        }
        return CollectionsKt.emptyList();
    }

    public static final void checkRealtimeList(List it) {
        // Runs on each emitted list and only logs it, leaving the list unchanged.
        TicketUtilsKt.logDebug(it, "");
    }

    /**
     * Same rules as parseRealtimeResponse, but the payload is cast to SiriResponse and each
     * RestSiriRealtime item goes through its own RealtimeData constructor.
     */
    public static final List parseRealtimeStopResponse(Response it) throws RealTimeSearchException {
        List<RestSiriRealtime> realtimes = ((SiriResponse) it.getResponse()).getRealtime();
        List<RestSiriRealtime> realTimeData = realtimes == null ? CollectionsKt.emptyList() : realtimes;
        TicketUtilsKt.logDebug(realTimeData, "");
        if (Intrinsics.areEqual(((SiriResponse) it.getResponse()).getRealtimeError(), false) && Intrinsics.areEqual(((SiriResponse) it.getResponse()).getRealtimeEmpty(), false)) {
            List<RestSiriRealtime> list = ((SiriResponse) it.getResponse()).getRealtime();
            if (list != null) {
                Iterable realtimeItems = CollectionsKt.filterNotNull(list);
                if (realtimeItems != null) {
                    List mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(realtimeItems, 10));

                    for (Object item : realtimeItems) {
                        RestSiriRealtime realtime = (RestSiriRealtime) item;
                        RealtimeData realtimeData = new RealtimeData(realtime);
                        mapped.add(realtimeData);
                    }
                    List list2 = mapped;
                    if (list2 != null) {
                        return list2;
                    }
                }
            }
            return CollectionsKt.emptyList();
        }
        if (Intrinsics.areEqual(((SiriResponse) it.getResponse()).getRealtimeError(), true)) {
            throw new RealTimeSearchException(((SiriResponse) it.getResponse()).getRealtimeError(), (Boolean) ((SiriResponse) it.getResponse()).getRealtimeEmpty());
        }
        return CollectionsKt.emptyList();
    }

    public static final void checkRealtimeStopList(List it) {
        // Runs on each emitted list and only logs it.
        TicketUtilsKt.logDebug(it, "");
    }
}
