/*
 * Loads origin–destination data for a step-by-step trip selection. It fetches departure stations,
 * then arrivals for a chosen departure, then product types for a chosen route, each scoped by the
 * network id from AppConfig. transform routes every action type to its stream, merges the results,
 * and maps an error that reaches the merge to a Message state.
 */
package fr.torrolix.grandlac.ui.zenlevex;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

import app.repo.OriginDestinationApi;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import app.zenlevex.ZenlevexState;
import app.zenlevex.ZenlevexUiState;

import app.core.AppComponent;

/**
 * Each ZenlevexState class gets its own request stream, and transform merges them. odRepository
 * must be set by inject before any of them runs.
 */
public final class ZenlevexTranslator extends BaseTranslator<ZenlevexState, ZenlevexUiState> {
    /**
     * Read only through getOdRepository, which the three fetch helpers call.
     */
    public OriginDestinationApi odRepository;

    // Each request emits Loading(true) first and Loading(false) once it completes.
    public final Observable<ZenlevexUiState> departuresRequestStream(Observable<ZenlevexState.Initial> state) {
        // Each Initial action starts a new departures fetch through flatMap. Repeated actions can
        // run at the same time, and their states can interleave.
        return state.flatMap(it -> {
            Observable<ZenlevexUiState> loading = fetchDepartures()
                    .flatMap(departures -> Observable.<ZenlevexUiState>just(new ZenlevexUiState.Departures(departures)))
                    .startWith(new ZenlevexUiState.Loading(true));
            return loading.concatWith(Observable.just(new ZenlevexUiState.Loading(false)));
        });
    }
    public final Observable<ZenlevexUiState> arrivalsStream(Observable<ZenlevexState.DepartureSelected> state) {
        return state.flatMap(it -> {
            // Uses only the selected departure's stop id. A departure with stop id X produces
            // getOdArrivals(networkId, X).
            Observable<ZenlevexUiState> loading = fetchArrivals(it.getDeparture().getStopId())
                    .flatMap(arrivals -> Observable.<ZenlevexUiState>just(new ZenlevexUiState.Arrivals(arrivals)))
                    .startWith(new ZenlevexUiState.Loading(true));
            return loading.concatWith(Observable.just(new ZenlevexUiState.Loading(false)));
        });
    }
    public final Observable<ZenlevexUiState> departuresSelectionStream(Observable<ZenlevexState.Empty> state) {
        return state.flatMap(it -> {
            // Makes the same departures fetch as departuresRequestStream. The two streams differ
            // only in the action type that triggers them.
            Observable<ZenlevexUiState> loading = fetchDepartures()
                    .flatMap(departures -> Observable.<ZenlevexUiState>just(new ZenlevexUiState.Departures(departures)))
                    .startWith(new ZenlevexUiState.Loading(true));
            return loading.concatWith(Observable.just(new ZenlevexUiState.Loading(false)));
        });
    }
    public final Observable<ZenlevexUiState> productsStream(Observable<ZenlevexState.RouteSelected> state) {
        return state.flatMap(it -> {
            // Both ends of the route are passed by stop id. If the fetch fails, Loading(false) is
            // never emitted, so the sequence is Loading(true), then Error, then completion.
            Observable<ZenlevexUiState> loading = fetchProducts(it.getDeparture().getStopId(), it.getArrival().getStopId())
                    .flatMap(products -> Observable.<ZenlevexUiState>just(new ZenlevexUiState.ProductTypes(products)))
                    .startWith(new ZenlevexUiState.Loading(true));
            Observable<ZenlevexUiState> completed = loading.concatWith(Observable.just(new ZenlevexUiState.Loading(false)));
            // The Throwable-to-Error function is attached per route here, before the merged
            // Message mapper in transform. Product errors are handled at this point, not by that
            // mapper.
            return completed.onErrorReturn((Function<Throwable, ZenlevexUiState>) error -> new ZenlevexUiState.Error(error));
        });
    }
    @Override
    public void inject(AppComponent component) {
        // The component is checked before it is handed to injectZenlevexTranslator, which fills
        // odRepository.
        Intrinsics.checkNotNullParameter(component, "component");
        component.injectZenlevexTranslator(this);
    }

    @Override
    public Observable<ZenlevexUiState> transform(Observable<ZenlevexState> actions) {
        Intrinsics.checkNotNullParameter(actions, "<this>");
        final Observable<ZenlevexState.Initial> request = actions.ofType(ZenlevexState.Initial.class);
        Intrinsics.checkExpressionValueIsNotNull(request, "ofType(R::class.java)");
        final Observable<ZenlevexState.Empty> selection = actions.ofType(ZenlevexState.Empty.class);
        Intrinsics.checkExpressionValueIsNotNull(selection, "ofType(R::class.java)");
        final Observable<ZenlevexState.DepartureSelected> arrivals = actions.ofType(ZenlevexState.DepartureSelected.class);
        Intrinsics.checkExpressionValueIsNotNull(arrivals, "ofType(R::class.java)");
        final Observable<ZenlevexState.RouteSelected> products = actions.ofType(ZenlevexState.RouteSelected.class);
        Intrinsics.checkExpressionValueIsNotNull(products, "ofType(R::class.java)");
        // States are forwarded in arrival order from the four streams.
        final Observable<ZenlevexUiState> merge = Observable.mergeArray(departuresRequestStream(request), departuresSelectionStream(selection), arrivalsStream(arrivals), productsStream(products));
        Intrinsics.checkNotNullExpressionValue(merge, "mergeArray(\n            \u2026).getProducts()\n        )");
        final ErrorMessageMapper<ZenlevexUiState, Throwable> errorMessageMapper = new ErrorMessageMapper<>();
        // The merged stream goes through ErrorMessageMapper, so errors from the other three
        // streams are turned into an ZenlevexUiState.Message.
        final Observable<ZenlevexUiState> apply = merge.onErrorReturn(errorMessageMapper);
        Intrinsics.checkNotNullExpressionValue(apply, "crossinline f: (Throwabl\u2026urn {\n        f(it)\n    }");
        return apply;
    }
    public final OriginDestinationApi getOdRepository() {
        final OriginDestinationApi odRepository = this.odRepository;
        // The field is filled by inject. If it is read before injection, the call goes to
        // Intrinsics.throwUninitializedPropertyAccessException with the field name.
        if (odRepository != null) {
            return odRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("odRepository");
        return null;
    }
    public final Observable<List<ODStation>> fetchDepartures() {
        // Each fetch helper goes through getOdRepository, so calling one before inject throws.
        // Each also passes the current network id from AppConfig as the first argument.
        return getOdRepository().getOdDepartures(AppConfig.getNetworkIdString());
    }
    public final Observable<List<ODStation>> fetchArrivals(String departureId) {
        // The departure's stop id is passed after the network id.
        return getOdRepository().getOdArrivals(AppConfig.getNetworkIdString(), departureId);
    }
    public final Observable<List<ProductType>> fetchProducts(String departureId, String arrivalId) {
        // The departure id and then the arrival id are passed after the network id.
        return getOdRepository().getOdProducts(AppConfig.getNetworkIdString(), departureId, arrivalId);
    }
}
