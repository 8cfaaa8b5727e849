package fr.torrolix.grandlac.ui.zenlevex;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

import app.repo.OriginDestinationApi;

import of.Observable;

import uf.Function;

import app.zenlevex.ZenlevexState;
import app.zenlevex.ZenlevexUiState;

import app.core.AppComponent;

/**
 * Each ZenlevexState class gets its own request stream, and transform merges them. odRepository
 * must be set by inject before any of them runs.
 */
public final class ZenlevexTranslator extends BaseTranslator<ZenlevexState, ZenlevexUiState> {
    public OriginDestinationApi odRepository;

    // Each request emits OnLoading(true) first and OnLoading(false) once it completes.
    public final Observable<ZenlevexUiState> departuresRequestStream(Observable<ZenlevexState.Initial> state) {
        // Initial and Empty both reload departures with the same wrapping. They differ only in
        // which state class triggers them.
        return state.H(it -> {
            Observable<ZenlevexUiState> loading = fetchDepartures()
                    .H(departures -> Observable.<ZenlevexUiState>S(new ZenlevexUiState.DeparturesLoaded(departures)))
                    .k0(new ZenlevexUiState.OnLoading(true));
            return loading.r(Observable.S(new ZenlevexUiState.OnLoading(false)));
        });
    }
    public final Observable<ZenlevexUiState> arrivalsStream(Observable<ZenlevexState.DepartureSelected> state) {
        return state.H(it -> {
            // Arrivals are fetched for the id of the departure carried by the state.
            Observable<ZenlevexUiState> loading = fetchArrivals(it.getDeparture().getId())
                    .H(arrivals -> Observable.<ZenlevexUiState>S(new ZenlevexUiState.ArrivalsLoaded(arrivals)))
                    .k0(new ZenlevexUiState.OnLoading(true));
            return loading.r(Observable.S(new ZenlevexUiState.OnLoading(false)));
        });
    }
    public final Observable<ZenlevexUiState> departuresSelectionStream(Observable<ZenlevexState.Empty> state) {
        return state.H(it -> {
            Observable<ZenlevexUiState> loading = fetchDepartures()
                    .H(departures -> Observable.<ZenlevexUiState>S(new ZenlevexUiState.DeparturesLoaded(departures)))
                    .k0(new ZenlevexUiState.OnLoading(true));
            return loading.r(Observable.S(new ZenlevexUiState.OnLoading(false)));
        });
    }
    public final Observable<ZenlevexUiState> productsStream(Observable<ZenlevexState.RouteSelected> state) {
        return state.H(it -> {
            // Products need both ends of the route, so this fires only on RouteSelected.
            Observable<ZenlevexUiState> loading = fetchProducts(it.getDeparture().getId(), it.getArrival().getId())
                    .H(products -> Observable.<ZenlevexUiState>S(new ZenlevexUiState.ProductsLoaded(products)))
                    .k0(new ZenlevexUiState.OnLoading(true));
            Observable<ZenlevexUiState> completed = loading.r(Observable.S(new ZenlevexUiState.OnLoading(false)));
            // The Throwable-to-Failure function is attached per route here, before the merged
            // Message mapper in transform. Product errors are handled at this point, not by that
            // mapper.
            return completed.d0((Function<Throwable, ZenlevexUiState>) error -> new ZenlevexUiState.Failure(error));
        });
    }
    @Override
    public void inject(AppComponent component) {
        // The component is checked before it is handed to injectZenlevexTranslator, which fills
        // odRepository.
        Intrinsics.checkNotNullParameter(component, "component");
        component.inject(this);
    }

    @Override
    public Observable<ZenlevexUiState> transform(Observable<ZenlevexState> actions) {
        Intrinsics.checkNotNullParameter(actions, "<this>");
        final Observable<ZenlevexState.Initial> request = actions.b0(ZenlevexState.Initial.class);
        Intrinsics.checkExpressionValueIsNotNull(request, "ofType(R::class.java)");
        final Observable<ZenlevexState.Empty> selection = actions.b0(ZenlevexState.Empty.class);
        Intrinsics.checkExpressionValueIsNotNull(selection, "ofType(R::class.java)");
        final Observable<ZenlevexState.DepartureSelected> arrivals = actions.b0(ZenlevexState.DepartureSelected.class);
        Intrinsics.checkExpressionValueIsNotNull(arrivals, "ofType(R::class.java)");
        final Observable<ZenlevexState.RouteSelected> products = actions.b0(ZenlevexState.RouteSelected.class);
        Intrinsics.checkExpressionValueIsNotNull(products, "ofType(R::class.java)");
        // States of any class other than these four produce no output.
        final Observable<ZenlevexUiState> merge = Observable.X(departuresRequestStream(request), departuresSelectionStream(selection), arrivalsStream(arrivals), productsStream(products));
        Intrinsics.checkNotNullExpressionValue(merge, "mergeArray(\n            \u2026).getProducts()\n        )");
        final ErrorMessageMapper<ZenlevexUiState, Throwable> errorMessageMapper = new ErrorMessageMapper<>();
        // The merged stream goes through ErrorMessageMapper, so errors from the other three
        // streams are turned into an ZenlevexUiState.Message.
        final Observable<ZenlevexUiState> apply = merge.d0(errorMessageMapper);
        Intrinsics.checkNotNullExpressionValue(apply, "crossinline f: (Throwabl\u2026urn {\n        f(it)\n    }");
        return apply;
    }
    public final OriginDestinationApi getOdRepository() {
        final OriginDestinationApi odRepository = this.odRepository;
        // The field is filled by inject. If it is read before injection, the call goes to
        // Intrinsics.j with the field name.
        if (odRepository != null) {
            return odRepository;
        }
        Intrinsics.j("odRepository");
        return null;
    }
    public final Observable<List<ODStation>> fetchDepartures() {
        // Every request is scoped by AppConfig.getNetworkIdString().
        return getOdRepository().getOdDepartures(AppConfig.getNetworkIdString());
    }
    public final Observable<List<ODStation>> fetchArrivals(String departureId) {
        return getOdRepository().getOdArrivals(AppConfig.getNetworkIdString(), departureId);
    }
    public final Observable<List<ProductType>> fetchProducts(String departureId, String arrivalId) {
        return getOdRepository().getOdProducts(AppConfig.getNetworkIdString(), departureId, arrivalId);
    }
}
