/*
 * Loads news items through the Maybe that yields the ScoopService: each method waits for that
 * service, then hands off to one of its calls and returns that stream unchanged. The repository
 * holds no state; the shared instance is the single entry point.
 */
package app.repository;

import api.ScoopClient;
import app.api.ActualityApi;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.Actuality;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public final class ActualityRepository implements ActualityApi {

    public final static ActualityRepository instance = new ActualityRepository();

    @Override
    public Observable<List<Actuality>> getActualities() {

        Maybe<ScoopClient.ScoopService> serviceObservable = ScoopClient.INSTANCE.getScoopService();
        // If the service Maybe completes empty, flatMapObservable gives an Observable that
        // completes without emitting a list.
        Observable<List<Actuality>> observable = serviceObservable.flatMapObservable(it -> it.getNews());
        Intrinsics.checkNotNullExpressionValue(observable, "API.getServiceObservable…getActualites()\n        }");
        return observable;
    }

    @Override
    public Observable<Actuality> getActuality(final String id) {
        Maybe<ScoopClient.ScoopService> serviceObservable = ScoopClient.INSTANCE.getScoopService();
        Observable<Actuality> observable = serviceObservable.flatMapObservable(it -> it.getActuality(id));
        Intrinsics.checkNotNullExpressionValue(observable, "API.getServiceObservable…tualityById(id)\n        }");
        return observable;
    }
}
