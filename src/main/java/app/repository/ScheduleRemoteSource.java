package app.repository;

import app.api.ScheduleApi;
import app.config2.AppStorage;
import api.ScoopClient;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.ScheduleFull;
import of.e_2;

public final class ScheduleRemoteSource implements ScheduleApi {

    public final static ScheduleRemoteSource instance = new ScheduleRemoteSource();

    @Override
    public e_2<ScheduleFull> getSchedule(final String date, final String direction, final String lineId, final String stopId) {

        // All four arguments are checked before the request is built, so a null is reported by
        // name.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        Intrinsics.checkNotNullParameter(stopId, "stopId");

        // The base URL is read from AppStorage on every call. The lambda casts the payload to
        // ScheduleFull, so any other payload type throws ClassCastException.
        e_2<ScheduleFull> fullObservable = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl())
                .getSchedule(date, direction, lineId, stopId)
                .r0(mg.awb_2.awc())
                .V(response -> (ScheduleFull) response.getResponse());
        Intrinsics.checkNotNullExpressionValue(fullObservable, "API.getService(ScoopPref…esponse\n                }");
        return fullObservable;
    }
}
