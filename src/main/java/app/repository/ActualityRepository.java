package app.repository;

import api.ScoopClient;
import app.api.ActualityApi;
import kotlin.jvm.internal.Intrinsics;
import fr.torrolix.catp.repo.model.Actuality;
import of.e_2;

import java.util.List;

public final class ActualityRepository implements ActualityApi {

    public final static ActualityRepository instance = new ActualityRepository();

    @Override
    public e_2<List<Actuality>> getActualities() {

        // This class keeps no result. Each call builds a new stream from ScoopClient's service.
        e_2<ScoopClient.ScoopService> serviceObservable = ScoopClient.INSTANCE.getScoopService();
        e_2<List<Actuality>> observable = serviceObservable.awf(it -> it.getNews());
        Intrinsics.checkNotNullExpressionValue(observable, "API.getServiceObservable…getActualites()\n        }");
        return observable;
    }

    @Override
    public e_2<Actuality> getActuality(final String id) {
        // The id is handed to getActuality as given.
        e_2<ScoopClient.ScoopService> serviceObservable = ScoopClient.INSTANCE.getScoopService();
        e_2<Actuality> observable = serviceObservable.awf(it -> it.getActuality(id));
        Intrinsics.checkNotNullExpressionValue(observable, "API.getServiceObservable…tualityById(id)\n        }");
        return observable;
    }
}
