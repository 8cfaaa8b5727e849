/*
 * Maps the activity's price events onto PricesViewState values through injected PriceApi calls.
 * transform splits the event stream by type, runs each branch through flatMap, and merges the
 * results. Each fetch is passed through addLoading, and the merged stream turns any error into a
 * single state from toErrorState. The pricesRepository field must be injected, via accept, before
 * an event reaches a fetch.
 */
package fr.torrolix.catp.ui.prices;

import app.api.PriceApi;

import fr.torrolix.catp.ui.base.BaseTranslator;

import app.inject.TranslatorInjector;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.prices.PricesEvent;
import app.prices.PricesViewState;

import app.config2.ObservableExtensionsKt;

/**
 * Turns prices actions into UI states. LoadingEvent loads the full list and PriceSelected
 * loads one price. Both fetches are bracketed by Loading states.
 */
public final class PricesTranslator extends BaseTranslator<PricesEvent, PricesViewState> {
    private static final String TAG = "PricesTranslator";

    /**
     * Set by component.injectPrices in accept. It is read on every fetch, so events must not
     * arrive before injection.
     */
    public PriceApi pricesRepository;

    public static final ObservableSource loadAllPrices(PricesTranslator translator, PricesEvent.LoadingEvent it) {
        return translator.addLoading(translator.fetchAllPrices());
    }

    /**
     * The raw list from getPrices is wrapped unchanged into Content.
     */
    public static final PricesViewState toAllPricesState(List it) {
        return new PricesViewState.Content(it);
    }

    public static final ObservableSource loadPricesDetails(PricesTranslator translator, PricesEvent.PriceSelected actions) {
        // Only the selected price's id is sent to the API; its title rides along into the
        // resulting ShowDetails state.
        return translator.addLoading(
                translator.fetchPricesDetails(actions.getPrice().getId(), actions.getPrice().getTitle()));
    }

    public static final PricesViewState toPricesDetailsState(String titlePrice, List it) {
        return new PricesViewState.ShowDetails(it, titlePrice);
    }

    public static final PricesViewState toErrorState(Throwable it) {
        timber.log.Timber.e(TAG, it);
        // The order of the checks decides the state. UnknownHost, NoRouteToHost and Connect
        // exceptions give Idle. SocketTimeout and other SocketExceptions give NetworkError.
        // Anything else gives ErrorMessage with the throwable's message, which may be null. For
        // example, a ConnectException yields Idle, not NetworkError, because the first test
        // catches it.
        return !(it instanceof UnknownHostException) && !(it instanceof NoRouteToHostException)
                && !(it instanceof ConnectException)
                ? !(it instanceof SocketTimeoutException) && !(it instanceof SocketException)
                ? new PricesViewState.ErrorMessage(it.getMessage()) : new PricesViewState.NetworkError()
                : new PricesViewState.Idle();
    }

    @Override
    public void accept(TranslatorInjector component) {
        component.injectPrices(this);
    }

    @Override
    public Observable<PricesViewState> transform(Observable<PricesEvent> actions) {
        ObservableSource[] sources = new ObservableSource[2];
        Observable initActions = actions.ofType(PricesEvent.LoadingEvent.class);
        sources[0] = onInitAllPrices(initActions);
        Observable detailsActions = actions.ofType(PricesEvent.PriceSelected.class);
        sources[1] = onGetPricesDetails(detailsActions);
        // onErrorReturn emits the one error state and then completes. After any fetch fails, the
        // merged stream delivers nothing further for later events.
        Observable result = Observable.mergeArray(sources).onErrorReturn(e -> toErrorState((Throwable) e));
        return result;
    }

    public final Observable<PricesViewState> addLoading(Observable<PricesViewState> states) {
        // The Loading(true) item comes before any fetched state, so the spinner shows before the
        // request. Loading(false) is handed to appendItem.
        Observable<PricesViewState> withLoading = states.startWith(new PricesViewState.Loading(true));
        return ObservableExtensionsKt.appendItem(withLoading, new PricesViewState.Loading(false));
    }

    public final Observable<PricesViewState> onInitAllPrices(Observable<PricesEvent.LoadingEvent> actions) {
        PricesTranslator translator = this;
        // flatMap keeps earlier requests alive. Repeated events run concurrently, and their
        // results may arrive in any order.
        Observable result = actions.flatMap(action -> loadAllPrices(translator, action));
        return result;
    }

    public final Observable<PricesViewState> fetchAllPrices() {
        Observable result = getPricesRepository().getPrices().map(list -> toAllPricesState(list));
        return result;
    }

    public final Observable<PricesViewState> onGetPricesDetails(Observable<PricesEvent.PriceSelected> actions) {
        PricesTranslator translator = this;
        // As with the list, a second selection does not cancel the first. A slower earlier request
        // can emit its ShowDetails after a later one.
        Observable result = actions.flatMap(action -> loadPricesDetails(translator, action));
        return result;
    }

    public final PriceApi getPricesRepository() {
        return this.pricesRepository;
    }

    public final Observable<PricesViewState> fetchPricesDetails(String priceId, String titlePrice) {
        Observable result = getPricesRepository().getPriceDetails(priceId).map(list -> toPricesDetailsState(titlePrice, list));
        return result;
    }
}
