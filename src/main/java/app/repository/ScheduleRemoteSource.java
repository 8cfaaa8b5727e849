/*
 * Fetches the full schedule for one stop, line, direction and date from the feed service at
 * AppStorage's base URL, runs the request on io and unwraps the envelope into a ScheduleFull.
 * Nothing is cached, so each subscription makes a new request.
 */
package app.repository;

import io.reactivex.schedulers.Schedulers;

import app.api.ScheduleApi;
import app.config2.AppStorage;
import api.ScoopClient;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.ScheduleFull;
import io.reactivex.Observable;

public final class ScheduleRemoteSource implements ScheduleApi {

    public final static ScheduleRemoteSource instance = new ScheduleRemoteSource();

    @Override
    public Observable<ScheduleFull> getSchedule(final String date, final String direction, final String lineId, final String stopId) {

        // All four arguments are required; a null one throws before any request is built.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        Intrinsics.checkNotNullParameter(stopId, "stopId");

        // subscribeOn puts the request on io, and results arrive there unless the caller moves
        // them with observeOn.
        Observable<ScheduleFull> fullObservable = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl())
                .getSchedule(date, direction, lineId, stopId)
                .subscribeOn(Schedulers.io())
                .map(response -> (ScheduleFull) response.getResponse());
        Intrinsics.checkNotNullExpressionValue(fullObservable, "API.getService(ScoopPref…esponse\n                }");
        return fullObservable;
    }
}
