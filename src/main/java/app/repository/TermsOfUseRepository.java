/*
 * Loads the terms of use as a v2 CGU model from one of two backends, chosen by AppConfig's remote
 * config flag. With remote config on, the feed service at the stored base URL is queried for the
 * stored department's terms, and the legacy CGU payload is converted to v2. Otherwise the service
 * from ScoopClient is asked for the configured network's terms, which arrive already typed as v2.
 */
package app.repository;

import api.ScoopClient;
import api.ScoopClient.ScoopService;

import app.api.CguApi;
import app.config2.AppConfig;
import app.config2.AppStorage;
import app.config2.TicketUtilsKt;
import app.transit.realtime.Response;

import fr.torrolix.catp.repo.model.CGU;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class TermsOfUseRepository implements CguApi {
    public static final TermsOfUseRepository INSTANCE = new TermsOfUseRepository();

    @Override
    public Observable<fr.torrolix.catp.repo.model.v2.CGU> getCgu() {
        if (AppConfig.instance.isRemoteConfig()) {
            // The department id is read when getCgu is called, not when the stream is subscribed.
            Observable<fr.torrolix.catp.repo.model.v2.CGU> map = ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl()).getTermsOfUse(AppStorage.instance.getDept().getId())
                    .map(response -> castToLegacyCgu(response))
                    .map(cgu -> toCguV2(cgu));
            return map;
        }
        Observable<fr.torrolix.catp.repo.model.v2.CGU> flatMap = ScoopClient.INSTANCE.getScoopService()
                .flatMapObservable(scoopService -> requestTermsOfUse(scoopService))
                .map(cgu -> passThroughCgu(cgu));
        return flatMap;
    }

    public static final ObservableSource<fr.torrolix.catp.repo.model.v2.CGU> requestTermsOfUse(ScoopService it) {
        return it.getNetworkTos(AppConfig.instance.getScoopNetworkId());
    }

    public static final CGU castToLegacyCgu(Response it) {
        // The payload is cast to the legacy CGU, so a payload of another type fails inside map and
        // errors the stream.
        return (CGU) it.getResponse();
    }

    public static final fr.torrolix.catp.repo.model.v2.CGU toCguV2(CGU it) {
        String content = it.getContent();
        Long timestamp = it.getUpdatedAt();
        // Legacy terms carry only content and an update time. The id is set to 0, the other fields
        // stay null, and a missing timestamp gives a null date instead of a formatted one.
        return new fr.torrolix.catp.repo.model.v2.CGU(0, content,
                null, timestamp == null ? null : TicketUtilsKt.formatIsoTimestamp(timestamp), null);
    }

    public static final fr.torrolix.catp.repo.model.v2.CGU passThroughCgu(fr.torrolix.catp.repo.model.v2.CGU it) {
        // Identity mapping that returns the value unchanged.
        return it;
    }
}
