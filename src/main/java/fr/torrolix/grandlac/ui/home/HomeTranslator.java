package fr.torrolix.grandlac.ui.home;

import android.accounts.NetworkErrorException;

import app.config.AppConfig;
import config.LocationHelper;

import app.repo.TicketApi;

import ticket.HomeUiModel;
import app.ticket2.TicketState;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.http.model.ErrorCode;
import fr.torrolix.ticket.common.model.Ticket;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import app.core.AppComponent;

/**
 * Turns TicketState events into HomeUiModel events for the home screen. Each state subtype gets
 * its own pipeline.
 */
public final class HomeTranslator extends BaseTranslator<TicketState, HomeUiModel> {

    @Override
    public void inject(final AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<HomeUiModel> transform(final Observable<TicketState> ticketStates) {
        // mergeArray interleaves the pipelines. flatMap inside each lets several requests run at
        // once, so their models may arrive out of order.
        final Observable<HomeUiModel> observable =
                Observable.mergeArray(
                        transformRefresh(ticketStates.ofType(TicketState.Idle.class)),
                        transformReload(ticketStates.ofType(TicketState.Loading.class)),
                        transformWallRequest(ticketStates.ofType(TicketState.Empty.class)),
                        transformValidate(ticketStates.ofType(TicketState.Valid.class)),
                        transformProducts(ticketStates.ofType(TicketState.Initial.class)),
                        ticketStates.ofType(TicketState.Selected.class).map(it -> new HomeUiModel.Cancelled(it.getTicket())));

        // onErrorReturn emits one model for the first error and then completes, so no later state
        // is handled on this stream.
        return observable.onErrorReturn(new ErrorStateMapper<>());
    }

    /**
     * An ErrorBody counts only with one of the four INTERNET_ codes, and a null code gives false.
     * Any other IOException subclass counts, since the last test already covers the socket ones.
     */
    public boolean isNetworkError(Throwable throwable) {
        if (throwable instanceof ErrorBody) {
            ErrorCode errorCode = ((ErrorBody) throwable).getErrorCode();
            if (errorCode != null)
                switch (errorCode) {
                    case INTERNET_TIMEOUT:
                    case INTERNET_NO_DATA:
                    case INTERNET_ERROR:
                    case INTERNET_UNKNOWN_ERROR:
                        return true;
                }
        } else if (throwable instanceof SocketTimeoutException ||
                throwable instanceof ConnectException ||
                throwable instanceof SocketException ||
                throwable instanceof NetworkErrorException ||
                throwable instanceof IOException)
            return true;
        return false;
    }

    /**
     * OnLoading(false) is emitted only when the source completes. On error the error passes on
     * without it.
     */
    public Observable<HomeUiModel> withLoading(Observable<HomeUiModel> observable) {
        return observable
                .startWith(new HomeUiModel.OnLoading(true))
                .concatWith(Observable.just(new HomeUiModel.OnLoading(false)));
    }

    public Observable<HomeUiModel> transformWallRequest(final Observable<TicketState.Empty> ticketStates) {
        return ticketStates.flatMap(this::reloadWall);
    }

    private Observable<HomeUiModel> reloadWall(final TicketState.Empty empty) {
        Observable<HomeUiModel> observable = fetchWall();
        return withLoading(observable);
    }

    public Observable<HomeUiModel> transformReload(Observable<TicketState.Loading> ticketStates) {
        return ticketStates.flatMap(this::loadCachedWall);
    }

    private Observable<HomeUiModel> loadCachedWall(final TicketState.Loading loading) {
        final Observable<HomeUiModel> observable = fetchCachedWall();
        return withLoading(observable);
    }

    public Observable<HomeUiModel> transformRefresh(Observable<TicketState.Idle> ticketStates) {
        return ticketStates.flatMap(this::refreshWall);
    }

    private Observable<HomeUiModel> refreshWall(final TicketState.Idle idle) {
        // On network errors the cached wallet is shown instead
        Observable<HomeUiModel> observable = fetchWall()
                .onErrorResumeNext((Throwable throwable) -> toErrorMessage(throwable));
        // Products are appended only after the wall stream, or its cached fallback, completes.
        if (!AppConfig.isTripFilterEnabled())
            observable = observable.concatWith(fetchProducts());

        return withLoading(observable);
    }

    /**
     * Non-network errors are rethrown so the outer mapper in transform handles them.
     */
    private Observable<HomeUiModel> toErrorMessage(Throwable throwable) {
        // The Notice2 with the error message comes before the cached lists.
        if (isNetworkError(throwable))
            return fetchCachedWall().startWith(new HomeUiModel.Notice2(throwable.getMessage()));
        else return Observable.error(throwable);
    }

    /**
     * Unlike the other pipelines, loading wraps the whole stream. True is emitted once on
     * subscribe, and false only when the Initial stream itself completes.
     */
    public Observable<HomeUiModel> transformProducts(final Observable<TicketState.Initial> idle) {

        return withLoading(idle.flatMap(this::loadProducts));
    }

    /**
     * The contents of the Initial state are not used.
     */
    private Observable<HomeUiModel> loadProducts(Object ignore) {
        return fetchProducts();
    }

    public Observable<HomeUiModel> transformValidate(Observable<TicketState.Valid> ticketStates) {
        return ticketStates.flatMap(this::validateTicket);
    }

    /**
     * The location is read when each Valid state arrives.
     */
    private Observable<HomeUiModel> validateTicket(final TicketState.Valid action) {
        final Observable<HomeUiModel> observable = getTicketRepository()
                .validTicket(action.getTicket(), LocationHelper.getLatLng())
                .flatMap(this::toValidationResult);

        return withLoading(observable);
    }

    private Observable<HomeUiModel> toValidationResult(Ticket validation) {
        return Observable.just(new HomeUiModel.TicketDetails(validation));
    }

    public Observable<HomeUiModel> fetchProducts() {
        return getTicketRepository()
                .getProducts(AppConfig.getNetworkIdString())
                .flatMap(it -> toProductsResult(it));
    }

    private Observable<HomeUiModel> toProductsResult(List products) {
        return Observable.just(new HomeUiModel.ProductList(products));
    }

    /**
     * Same mapping as fetchWall, but read from getCachedWallet.
     */
    public Observable<HomeUiModel> fetchCachedWall() {
        return getTicketRepository()
                .getCachedWallet(AppConfig.getNetworkIdString())
                .map(it -> new HomeUiModel.TicketLists(
                        toUse(it),
                        inUse(it),
                        expired(it)
                ));
    }

    public Observable<HomeUiModel> fetchWall() {
        return getTicketRepository()
                .getWallet(AppConfig.getNetworkIdString())
                .map(it -> new HomeUiModel.TicketLists(
                        toUse(it),
                        inUse(it),
                        expired(it)
                ));
    }

    /**
     * A missing key gives an empty list, never null. inUse and expired follow the same rule.
     */
    private List<Ticket> toUse(HashMap<String, List<Ticket>> map) {
        final List<Ticket> tickets = map.get("toUse");
        return tickets != null ? tickets : CollectionsKt.emptyList();
    }

    private List<Ticket> inUse(HashMap<String, List<Ticket>> map) {
        final List<Ticket> tickets = map.get("inUse");
        return tickets != null ? tickets : CollectionsKt.emptyList();
    }

    private List<Ticket> expired(HashMap<String, List<Ticket>> map) {
        final List<Ticket> tickets = map.get("expired");
        return tickets != null ? tickets : CollectionsKt.emptyList();
    }

    public TicketApi ticketRepository;

    public TicketApi getTicketRepository() {
        return ticketRepository;
    }

}
