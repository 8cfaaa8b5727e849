/*
 * Fetches price categories and the details for one price from the service that ScoopClient
 * supplies. Both calls first obtain that service and then switch to the Observable it returns
 * through flatMapObservable, so no price request starts before the service is available.
 */
package app.repository;

import api.ScoopClient;
import api.ScoopClient.ScoopService;

import app.api.PriceApi;

import fr.torrolix.catp.repo.model.Price;
import fr.torrolix.catp.repo.model.PriceDetails;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class PriceRepository implements PriceApi {
    public static final PriceRepository INSTANCE = new PriceRepository();

    @Override
    public Observable<List<Price>> getPrices() {
        Observable<List<Price>> flatMap = ScoopClient.INSTANCE.getScoopService().flatMapObservable(scoopService -> fetchAllPrices(scoopService));
        return flatMap;
    }

    public static final ObservableSource<List<Price>> fetchAllPrices(ScoopService it) {
        return it.getPriceCategories();
    }

    @Override
    public Observable<List<PriceDetails>> getPriceDetails(String idPrice) {
        Observable<List<PriceDetails>> flatMap = ScoopClient.INSTANCE.getScoopService().flatMapObservable(scoopService -> fetchPriceDetails(idPrice, scoopService));
        return flatMap;
    }

    public static final ObservableSource<List<PriceDetails>> fetchPriceDetails(String idPrice, ScoopService it) {
        // The price id is sent wrapped in double quotes
        return it.getPrices("\"" + idPrice + "\"");
    }
}
