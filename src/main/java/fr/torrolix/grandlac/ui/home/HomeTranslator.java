/*
 * Splits the incoming TicketState stream by subtype, runs each subtype through a pipeline that
 * calls TicketApi, and merges the resulting TicketUiState events into one stream. Wall loads turn
 * the repository's keyed ticket lists into TicketLists, validation yields TicketDetails, product
 * loads yield ProductList, and a Selected state becomes Cancelled directly. Most pipelines bracket
 * their output with Toggled(true) and Toggled(false) via withLoading. Network errors while
 * refreshing fall back to the cached wall, and other errors end the stream through
 * ErrorStateMapper.
 */
package fr.torrolix.grandlac.ui.home;

import android.accounts.NetworkErrorException;

import app.config.AppConfig;
import common.CurrentLocation;

import app.repo.TicketApi;

import app.ticket2.TicketState;
import app.ticket2.TicketUiState;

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
 * Turns TicketState events into TicketUiState events for the home screen. Each state subtype gets
 * its own pipeline.
 */
public final class HomeTranslator extends BaseTranslator<TicketState, TicketUiState> {

    @Override
    public void inject(final AppComponent component) {
        component.injectHomeTranslator(this);
    }

    @Override
    public Observable<TicketUiState> transform(final Observable<TicketState> ticketStates) {
        // mergeArray subscribes each pipeline to the same source, so an error from any one of them
        // ends the whole merged stream.
        final Observable<TicketUiState> observable =
                Observable.mergeArray(
                        transformRefresh(ticketStates.ofType(TicketState.Idle.class)),
                        transformReload(ticketStates.ofType(TicketState.Loading.class)),
                        transformWallRequest(ticketStates.ofType(TicketState.Empty.class)),
                        transformValidate(ticketStates.ofType(TicketState.Valid.class)),
                        transformProducts(ticketStates.ofType(TicketState.Initial.class)),
                        ticketStates.ofType(TicketState.Selected.class).map(it -> new TicketUiState.Cancelled(it.getTicket())));

        // onErrorReturn emits one model for the first error and then completes. BaseTranslator runs
        // transform once per action, so later actions are still handled.
        return observable.onErrorReturn(new ErrorStateMapper<>());
    }

    /**
     * An ErrorBody counts only for the four INTERNET_ codes, and a null or other code returns
     * false without the socket checks. Any other throwable counts if it is an IOException, which
     * includes socket timeout, connect and socket exceptions, or a NetworkErrorException.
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
     * Example: a stream emitting TicketLists gives Toggled(true), TicketLists, Toggled(false).
     * Toggled(false) is appended only on completion, so an error after Toggled(true) passes on
     * without it.
     */
    public Observable<TicketUiState> withLoading(Observable<TicketUiState> observable) {
        return observable
                .startWith(new TicketUiState.Toggled(true))
                .concatWith(Observable.just(new TicketUiState.Toggled(false)));
    }

    public Observable<TicketUiState> transformWallRequest(final Observable<TicketState.Empty> ticketStates) {
        // flatMap runs reloads concurrently, so results from overlapping Empty states may
        // interleave.
        return ticketStates.flatMap(this::reloadWall);
    }

    private Observable<TicketUiState> reloadWall(final TicketState.Empty empty) {
        Observable<TicketUiState> observable = fetchWall();
        return withLoading(observable);
    }

    public Observable<TicketUiState> transformReload(Observable<TicketState.Loading> ticketStates) {
        return ticketStates.flatMap(this::loadCachedWall);
    }

    private Observable<TicketUiState> loadCachedWall(final TicketState.Loading loading) {
        final Observable<TicketUiState> observable = fetchCachedWall();
        return withLoading(observable);
    }

    public Observable<TicketUiState> transformRefresh(Observable<TicketState.Idle> ticketStates) {
        return ticketStates.flatMap(this::refreshWall);
    }

    private Observable<TicketUiState> refreshWall(final TicketState.Idle idle) {
        // On network errors the cached wallet is shown instead
        Observable<TicketUiState> observable = fetchWall()
                .onErrorResumeNext((Throwable throwable) -> toErrorMessage(throwable));
        // With the trip filter off, products load after the wall stream completes, because
        // concatWith subscribes to fetchProducts only then, and its output lands inside the same
        // loading bracket.
        if (!AppConfig.isTripFilterEnabled())
            observable = observable.concatWith(fetchProducts());

        return withLoading(observable);
    }

    private Observable<TicketUiState> toErrorMessage(Throwable throwable) {
        // Example: a SocketTimeoutException yields Notice2 with its message, then the cached
        // TicketLists. Any other error is rethrown and reaches onErrorReturn in transform.
        if (isNetworkError(throwable))
            return fetchCachedWall().startWith(new TicketUiState.Notice2(throwable.getMessage()));
        else return Observable.error(throwable);
    }

    public Observable<TicketUiState> transformProducts(final Observable<TicketState.Initial> idle) {

        // Unlike the other pipelines, withLoading wraps the whole flatMap stream, so Toggled(true)
        // is emitted once at subscription and Toggled(false) only when the Initial stream itself
        // completes.
        return withLoading(idle.flatMap(this::loadProducts));
    }

    /**
     * The Initial state carries nothing used here, and every one triggers the same fetch.
     */
    private Observable<TicketUiState> loadProducts(Object ignore) {
        return fetchProducts();
    }

    public Observable<TicketUiState> transformValidate(Observable<TicketState.Valid> ticketStates) {
        return ticketStates.flatMap(this::validateTicket);
    }

    private Observable<TicketUiState> validateTicket(final TicketState.Valid action) {
        // The ticket is activated with the location read when the Valid state arrives, and the
        // returned Ticket becomes TicketDetails.
        final Observable<TicketUiState> observable = getTicketRepository()
                .activateTicket(action.getTicket(), CurrentLocation.get())
                .flatMap(this::toValidationResult);

        return withLoading(observable);
    }

    private Observable<TicketUiState> toValidationResult(Ticket validation) {
        return Observable.just(new TicketUiState.TicketDetails(validation));
    }

    public Observable<TicketUiState> fetchProducts() {
        return getTicketRepository()
                .getProducts(AppConfig.getNetworkIdString())
                .flatMap(it -> toProductsResult(it));
    }

    private Observable<TicketUiState> toProductsResult(List products) {
        return Observable.just(new TicketUiState.ProductList(products));
    }

    /**
     * Same mapping as fetchWall, but read from getPendingTickets.
     */
    public Observable<TicketUiState> fetchCachedWall() {
        return getTicketRepository()
                .getPendingTickets(AppConfig.getNetworkIdString())
                .map(it -> new TicketUiState.TicketLists(
                        toUse(it),
                        inUse(it),
                        expired(it)
                ));
    }

    public Observable<TicketUiState> fetchWall() {
        // The result is a map keyed by "toUse", "inUse" and "expired", and each list goes to the
        // matching TicketLists slot.
        return getTicketRepository()
                .getTickets(AppConfig.getNetworkIdString())
                .map(it -> new TicketUiState.TicketLists(
                        toUse(it),
                        inUse(it),
                        expired(it)
                ));
    }

    /**
     * A missing key yields an empty list, so TicketLists never receives null for this category;
     * the same rule holds for inUse and expired.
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

    /**
     * Read only through getTicketRepository. Nothing in this class assigns it, so it must be set
     * before any pipeline runs, or the first repository call throws inside the stream.
     */
    public TicketApi ticketRepository;

    public TicketApi getTicketRepository() {
        return ticketRepository;
    }

}
