/*
 * Turns history screen events into states by calling the injected TicketApi. Load fetches the
 * ticket history, keeps the entries whose network id equals the app's configured one, and emits
 * Loaded. OpenDetail fetches the order's printable document as an InputStream and emits Pdf with
 * the history entry. Each request is wrapped by addLoading, so the screen sees Loading(true)
 * before results and Loading(false) after completion. Requests run on the io scheduler and deliver
 * on the main thread. bind must run first so ticketRepository is set. The first error anywhere
 * becomes one Message or Error state from ErrorMapper.
 */
package fr.torrolix.grandlac.ui.history;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.service.model.History;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import io.reactivex.Observable;

import app.history.HistoryEvent;
import app.history.HistoryState;
import app.repo.TicketApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.core.AppComponent;

final public class HistoryTranslator extends BaseTranslator<HistoryEvent, HistoryState> {

    /**
     * Set by component.inject in bind and null until then; read it through getTicketRepository.
     */
    @Inject public TicketApi ticketRepository ;

    @Override
    public void inject(AppComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
        component.inject(this);
    }

    @Override
    public Observable<HistoryState> transform(Observable<HistoryEvent> events) {
        Intrinsics.checkNotNullParameter(events, "<this>");
        Observable merged = Observable.mergeArray(handleHistoryEvents(events.ofType(HistoryEvent.Load.class)), handleInvoiceEvents(events.ofType(HistoryEvent.OpenDetail.class)));
        Intrinsics.checkNotNullExpressionValue(merged, "mergeArray(\n            …wnloadInvoice()\n        )");
        // onErrorReturn emits the mapped state and then completes, so after the first failure this
        // stream handles no further Load or OpenDetail events.
        Observable transform = merged.onErrorReturn(new ErrorMapper<>());
        Intrinsics.checkNotNullExpressionValue(transform, "crossinline f: (Throwabl\u2026urn {\n        f(it)\n    }");
        return transform;
    }

    public final Observable<HistoryState> addLoading(Observable<HistoryState> source) {
        // startWith emits Loading(true) when the request is subscribed, before any result.
        Observable<HistoryState> startWith = source.startWith(new HistoryState.Loading(true));
        Intrinsics.checkNotNullExpressionValue(startWith, "startWith(HistoryState.OnLoading(true))");
        // Loading(false) comes only after the source completes; if the request errors, it is never
        // emitted and the error reaches onErrorReturn instead.
        Observable<HistoryState> concatWith = startWith.concatWith(Observable.just(new HistoryState.Loading(false)));
        Intrinsics.checkNotNullExpressionValue(concatWith, "this.concatWith(Observable.just(item))");
        return concatWith;
    }

    public final Observable<HistoryState> handleInvoiceEvents(Observable<HistoryEvent.OpenDetail> events) {
        // flatMap runs overlapping OpenDetail requests concurrently, so their states can
        // interleave.
        Observable<HistoryState> result = events.flatMap(action -> {
            TicketApi ticketApi = getTicketRepository();
            String orderId = null;
            History history = action.getHistory();
            if (history != null) {
                orderId = history.getOrderId();
            }

            // A missing history entry or order id throws NullPointerException inside flatMap,
            // which surfaces as a stream error and is mapped by ErrorMapper.
            Objects.requireNonNull(orderId);

            Observable<InputStream> printOrder = ticketApi.getPrintOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Each InputStream the API emits becomes one Pdf state paired with the originating
            // history entry.
            Observable<HistoryState> observable = printOrder.flatMap(it -> Observable.just(new HistoryState.Pdf(it, action.getHistory())));
            Intrinsics.checkNotNullExpressionValue(observable, "observable");
            return addLoading(observable);
        });
        Intrinsics.checkNotNullExpressionValue(result, "flatMap { action ->\n    …le.addLoading()\n        }");
        return result;
    }

    public final Observable<HistoryState> handleHistoryEvents(Observable<HistoryEvent.Load> events) {
        Observable<HistoryState> result = events.flatMap(it -> {
            Observable<List<History>> ticketHistory = getTicketRepository().getTicketHistory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Observable<HistoryState> observable = ticketHistory.flatMap(history -> {
                Intrinsics.checkNotNullParameter(history, "history");
                // Keeps only the entries of the configured network
                ArrayList<History> filtered = new ArrayList<>();
                for (Object element : history) {
                    History item = (History) element;
                    // areEqual is a null-safe equals: with configured id "A", an entry with "A" is
                    // kept and one with "B" or null is dropped.
                    History match = Intrinsics.areEqual(item.getNetworkId(), AppConfig.getNetworkIdString()) ? item : null;
                    if (match != null) {
                        filtered.add(match);
                    }
                }

                // An empty or fully filtered list still yields Loaded with an empty list.
                return Observable.just(new HistoryState.Loaded(filtered));
            });
            Intrinsics.checkNotNullExpressionValue(observable, "observable");
            return addLoading(observable);
        });
        Intrinsics.checkNotNullExpressionValue(result, "flatMap {\n            va…le.addLoading()\n        }");
        return result;
    }

    // Throws if the repository has not been injected yet
    public final TicketApi getTicketRepository() {
        TicketApi repository = this.ticketRepository;
        if (repository != null) {
            return repository;
        }
        // This call always throws, so the following return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("ticketRepository");
        return null;
    }

}
