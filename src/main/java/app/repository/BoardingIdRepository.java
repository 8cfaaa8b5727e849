/*
 * Looks up the boarding id for a line at a station through the feed service built from
 * AppStorage's base URL, unwrapping the id from the response envelope.
 */
package app.repository;

import api.ScoopClient;
import app.api.BoardingApi;
import app.config2.AppStorage;
import app.transit.realtime.Response;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.BoardingId;
import fr.torrolix.catp.repo.model.BoardingIdsResponse;
import io.reactivex.Observable;

public final class BoardingIdRepository implements BoardingApi {

    public final static BoardingIdRepository instance = new BoardingIdRepository();

    @Override
    public Observable<BoardingId> getBoardingId(final String station, final String lineId) {

        Intrinsics.checkNotNullParameter(station, "station");
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        // The service is built from the current base URL on each call; the feed call takes lineId
        // first and station second, the reverse of this method's parameters.
        Observable<Response<BoardingIdsResponse>> responseObservable = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl())
                .getBoardingIds(lineId, station);

        Observable<BoardingId> result = responseObservable.map(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The cast expects the envelope to hold a BoardingIdsResponse; its getBoardingIds
            // value is what subscribers receive.
            return ((BoardingIdsResponse) it.getResponse()).getBoardingIds();
        });
        Intrinsics.checkNotNullExpressionValue(result, "API.getService(ScoopPref…dingIds\n                }");
        return result;
    }
}
