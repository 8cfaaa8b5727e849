/*
 * Turns payment routes into payment states: card-selection routes load the saved cards, and
 * complete routes place the order held by PaymentSessionManager. Both paths first copy every
 * basket item into that shared session order. They then call the injected PaymentApi on the io
 * scheduler, observe on the Android main thread and bracket the result with loading toggles.
 * Server responses pass through toPlaceOrderState, so both paths can end in Empty, OpenLink or
 * Message. inject must run before any route arrives, because every request reads paymentRepository
 * through its checked getter.
 */
package fr.torrolix.grandlac.ui.payment.step4;

import app.basket.BasketRepositoryHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.payment.ui2.PaymentRoute;
import app.payment.ui2.PaymentState;

import app.config.AppConfig;
import app.config.PaymentSessionManager;

import app.resources3.TicketApplication;
import app.resources3.StringResources;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.payment.PaymentMethod;
import fr.torrolix.ticket.service.model.PlaceOrderBody;
import fr.torrolix.ticket.service.model.PlaceOrderResponse;
import fr.torrolix.ticket.service.model.UserPlaceOrder;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;


import app.repo.PaymentApi;

public final class PaymentStep4Translator extends BaseTranslator<PaymentRoute, PaymentState> {

    /**
     * Set by component.inject in inject and null until then; every read goes through
     * getPaymentRepository.
     */
    @Inject
    public PaymentApi paymentRepository;

    @Override
    public void inject(@NotNull AppComponent component) {
        component.inject(this);
    }

    @NotNull
    @Override
    public Observable<PaymentState> transform(@NotNull Observable<PaymentRoute> actions) {
        // Each route type gets its own pipeline, and ofType drops routes that are neither
        // CompleteRoute nor CardSelectionRoute, so those produce no state.
        Observable<PaymentState> placeOrder = handlePlaceOrder(
                actions.ofType(PaymentRoute.CompleteRoute.class)
        );
        Observable<PaymentState> getCards = handleGetCards(
                actions.ofType(PaymentRoute.CardSelectionRoute.class)
        );

        // Merging keeps both pipelines live at once, so states from a card load and an order
        // placement can interleave in arrival order.
        Observable<PaymentState> mergeArray = Observable.mergeArray(
                getCards,
                placeOrder

        );
        return mergeArray;
    }

    public final Observable<PaymentState> handleGetCards(Observable<PaymentRoute.CardSelectionRoute> getCards) {
        // flatMap starts a load for every route without cancelling earlier ones, so two quick
        // selections yield two full loading sequences.
        return getCards.flatMap(it ->
                loadCards(this, it))
                ;
    }

    public final Observable<PaymentState> handlePlaceOrder(Observable<PaymentRoute.CompleteRoute> placeOrder) {
        // Same flatMap behaviour as handleGetCards: each CompleteRoute places its own order, even
        // while another is in flight.
        return placeOrder.flatMap(it -> placeOrder2(this, it))
                ;
    }
    //region helpers

    @NotNull
    private static Observable<PaymentState> placeOrder2(@NotNull PaymentStep4Translator $this, @NotNull PaymentRoute.CompleteRoute it) {
        try {
            // lets the catch below compile: the call can throw SQLException without declaring it
            if (false) {
                throw (SQLException) null;
            }

            // The order sent below is this shared session object, so it must hold the current
            // basket before placeOrder reads it.
            PaymentSessionManager.Companion.getOrder().setBasketItems(
                    BasketRepositoryHolder.INSTANCE
                            .getRepository(TicketApplication.getContext())
                            .getAll()
            );
        } catch (SQLException e) {
            Timber.e(e);
            // Returned before withLoading, so this failure emits the message alone, with no
            // Toggle(true) or Toggle(false).
            return Observable.just(new PaymentState.Message("Error L95: " + TicketApplication.getContext().getString(StringResources.common_alert_error)));
        }

        // onErrorReturn turns a network or mapping error into one Message and completes the
        // stream, which lets withLoading still append Toggle(false).
        return $this.withLoading($this.getPaymentRepository()
                .placeOrder(PaymentSessionManager.Companion.getOrder())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> mapPlaceOrderResponse($this, response))
                .onErrorReturn(PaymentStep4Translator::placeOrderError)
                );
    }

    private static ObservableSource<PaymentState> mapPlaceOrderResponse(PaymentStep4Translator translator, PlaceOrderResponse placeOrderResponse) {
        return translator.toPlaceOrderState(placeOrderResponse);
    }

    /**
     * Logs the throwable and keeps it from the state: unlike cardsError, the state carries only
     * the localized payment error text.
     */
    private static PaymentState placeOrderError(Throwable error) {
        Timber.e(error);
        return new PaymentState.Message("Error L106: " + TicketApplication.getContext().getString(StringResources.common_error_payment));
    }
    //endregion

    public final PaymentApi getPaymentRepository() {
        PaymentApi repository = this.paymentRepository;
        if (repository != null) {
            return repository;
        } else {
            // Throws UninitializedPropertyAccessException when inject has not run, so the null
            // return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("paymentRepository");
            return null;
        }
    }
    // region helpers

    public final Observable<PaymentState> toPlaceOrderState(PlaceOrderResponse response) {
        // Order status 1 ends the flow with Empty; otherwise a payment URL is opened, and a
        // success with neither still reports an error. For example, status 2 with a URL gives
        // OpenLink(url), while a null body gives Message.
        if (response.isSuccess()){
            Observable<PaymentState> data;
            PlaceOrderBody body = response.getBody();
            UserPlaceOrder order = body != null ? body.getOrder() : null;
            Integer status = order != null ? order.getStatus() : null;
            if (status != null && status == 1) {
                data = Observable.just(new PaymentState.Empty());
            } else {
                body = response.getBody();
                order = body != null ? body.getOrder() : null;
                String url = order != null ? order.getPaymentUrl() : null;
                data = (url != null) ? Observable.just(new PaymentState.OpenLink(url)) : null;

                if (data == null) {
                    data = Observable.just(new PaymentState.Message("Error L120: " + TicketApplication.getContext().getString(StringResources.common_error_payment)));
                }
            }

            return data;
        } else {
            // An unsuccessful response maps straight to the payment error message, whatever its
            // body holds.
            return Observable.just(new PaymentState.Message("Error L24: " + TicketApplication.getContext().getString(StringResources.common_error_payment)));
        }
    }

    /**
     * Toggle(false) is concatenated, so it appears only after data completes; a stream that never
     * completes leaves loading on.
     */
    public final Observable<PaymentState> withLoading(Observable<PaymentState> data){
        return data
                .startWith(new PaymentState.Toggle(true))
                .concatWith(Observable.just(new PaymentState.Toggle(false)))
                ;
    }

    /**
     * Decides what follows the card fetch. A non-empty list passes through as (cards, null). An
     * empty list places the order at once when card saving is off, giving (null, response), or
     * yields (empty list, null) when saving is on.
     */
    private static Observable<Pair<List<?>, PlaceOrderResponse>> resolveCards(PaymentStep4Translator translator, List<?> it2) {
        if (it2.isEmpty()) {
            if (!AppConfig.getPaymentApi().isCardSavingEnabled()) {
                return translator
                        .getPaymentRepository()
                        .placeOrder(
                                PaymentSessionManager.Companion.getOrder()
                        )
                        .map(it -> {
                            // A null first element marks that the order was already placed, so
                            // handleCardsPair routes on the response instead of the cards.
                            return new Pair<>(null, it);
                        })
                        ;
            } else {
                return Observable.just(new Pair<>(CollectionsKt.emptyList(), null));
            }
        }
        return Observable.just(new Pair<>(it2, null));
    }

    /**
     * A response, when present, wins and is mapped like a direct order placement; with no
     * response, an empty or null list closes the step, and any cards become a CardList.
     */
    private static ObservableSource<PaymentState> handleCardsPair(PaymentStep4Translator translator, Pair<? extends List<?>, PlaceOrderResponse> pair) {
        if (pair.getSecond() != null) {
            return translator.toPlaceOrderState((PlaceOrderResponse) pair.getSecond());
        } else {
            if (pair.getFirst() == null || ((Collection) pair.getFirst()).isEmpty()) {
                //ask user to save cards
                return Observable.just(new PaymentState.Closed());
            } else {
                return Observable.just(new PaymentState.CardList((List) pair.getFirst()));
            }
        }
    }

    /**
     * Unlike placeOrderError, the raw throwable is passed on in Failure rather than turned into
     * text.
     */
    private static PaymentState cardsError(Throwable error) {
        Timber.e(error);
        return new PaymentState.Failure(error);
    }

    private static ObservableSource<PaymentState> loadCards(PaymentStep4Translator translator, PaymentRoute.CardSelectionRoute cardSelectionRoute) {
        try {
            // lets the catch below compile: the call can throw SQLException without declaring it
            if (false) {
                throw (SQLException) null;
            }
            PaymentSessionManager.Companion.getOrder().setBasketItems(
                    BasketRepositoryHolder.INSTANCE
                            .getRepository(TicketApplication.getContext())
                            .getAll()
            );

        } catch (SQLException e) {
            Timber.e(e);
            return Observable.just(new PaymentState.Message("Error L44: " + TicketApplication.getContext().getString(StringResources.common_alert_error))
            );
        }

        // Asks only for the CARD payment method for the configured network id.
        Observable<PaymentState> data = translator.getPaymentRepository().getCards(
                        AppConfig.getNetworkIdString(),
                        CollectionsKt.listOf(PaymentMethod.CARD.getCode())
                )
                .onErrorReturnItem(CollectionsKt.emptyList())
                .flatMap(it -> resolveCards(translator, it))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> handleCardsPair(translator, it))
                .onErrorReturn(PaymentStep4Translator::cardsError)
                ;

        return translator.withLoading(data);
    }
    //endregion

    static {
        new Companion(null);
    }

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
