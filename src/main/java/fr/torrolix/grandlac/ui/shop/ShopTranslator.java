/*
 * Loads the shop's product list for GetProducts actions. When trip filtering is enabled, it asks
 * the origin/destination API for products between the departure and arrival stations held in
 * StationCache. Otherwise it asks the ticket API for all products of the configured network. Each
 * list is then paired with a freshly fetched network config, which is stored in
 * PaymentSessionManager before a Products state is emitted, and the request is framed by loading
 * states. Both repository fields come from inject and must be set before transform runs.
 */
package fr.torrolix.grandlac.ui.shop;

import app.config.AppConfig;
import app.config.PaymentSessionManager;
import app.core.AppComponent;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.service.model.NetworkConfigResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.zenlevex.StationCache;
import javax.inject.Inject;
import app.logging.Logger;
import app.repo.OriginDestinationApi;
import app.repo.TicketApi;
import service.NetworkApi;
import shop.ShopAction;
import shop.ShopState;

import java.util.List;

public final class ShopTranslator extends BaseTranslator<ShopAction, ShopState> {

    @Inject public TicketApi ticketRepository;
    @Inject public OriginDestinationApi odRepository;

    @Override
    public void inject(AppComponent component) {
        component.injectShop(ShopTranslator.this);
    }

    @Override
    public Observable<ShopState> transform(Observable<ShopAction> actions) {
        Observable<ShopState> merge = Observable.mergeArray(
                getProducts(actions.ofType(ShopAction.GetProducts.class))
        );
        // A failure that escapes the per-request recovery ends this action's stream after
        // ShopErrorMapper's state. BaseTranslator runs transform once per action, so later actions
        // are still handled.
        return merge.onErrorReturn(new ShopErrorMapper<>());
    }

    public final Observable<ShopState> getProducts(Observable<ShopAction.GetProducts> actions) {
        return actions.flatMap(action -> loadProducts(action));
    }

    private Observable<ShopState> loadProducts(ShopAction.GetProducts action) {
        Observable<? extends List<?>> observable;
        // The flag is read on every action, so a change applies from the next load.
        if (AppConfig.isTripFilterEnabled()) {
            String origin = null;
            String destination = null;

            ODStation departure = StationCache.instance.getDeparture();
            if (departure != null) {
                origin = departure.getStopId();
            }

            ODStation arrival = StationCache.instance.getArrival();
            if (arrival != null) {
                destination = arrival.getStopId();
            }

            // Origin/destination products need both stations to be selected.
            if (origin == null || destination == null) {
                return Observable.just(new ShopState.Error("Departure/Arrival not found!"));
            }

            observable = getOdRepository().getOdProducts(
                    AppConfig.getNetworkIdString(),
                    origin,
                    destination
            );
        } else {
            observable = getTicketRepository().getProducts(AppConfig.getNetworkIdString());
        }

        // The network config is fetched only after a product list arrives, once for each emitted
        // list.
        return addLoading(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ShopTranslator::fetchNetworkConfig));
    }

    private static ObservableSource<ShopState> fetchNetworkConfig(List productTypes) {
        // parseInt throws for a non-numeric network id before the inner onErrorReturn is attached,
        // so that error reaches ShopErrorMapper instead.
        return NetworkApi.INSTANCE.getNetworkConfig(Integer.parseInt(AppConfig.getNetworkIdString()))
                .flatMapObservable(networkConfig -> applyNetworkConfig(productTypes, networkConfig))
                .onErrorReturn(ShopTranslator::recoverNetworkError);
    }

    private static ObservableSource<ShopState> applyNetworkConfig(List productTypes, NetworkConfigResponse networkConfig) {
        // The config is stored first, so it is already in place when the Products state is
        // delivered.
        PaymentSessionManager.INSTANCE.setNetworkConfig(networkConfig.getConfig());
        return Observable.just(new ShopState.Products(productTypes));
    }

    /**
     * A failed config fetch yields an Error with no message and drops the products already loaded,
     * while the outer stream keeps running.
     */
    private static ShopState recoverNetworkError(Throwable error) {
        Logger.logError(error);
        return new ShopState.Error();
    }

    // Wraps the stream between a loading and a not-loading state.
    public final Observable<ShopState> addLoading(Observable<ShopState> observable) {
        return observable
                .startWith(new ShopState.OnLoading(true))
                .concatWith(Observable.just(new ShopState.OnLoading(false)));
    }

    public final OriginDestinationApi getOdRepository() {
        return odRepository;
    }

    public final TicketApi getTicketRepository() {
        return ticketRepository;
    }
}
