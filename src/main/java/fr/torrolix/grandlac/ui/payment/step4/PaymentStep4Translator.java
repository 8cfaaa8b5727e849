package fr.torrolix.grandlac.ui.payment.step4;

import app.basket.BasketRepositoryHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.payment.ui2.PaymentRoute;
import app.payment.ui2.PaymentState;

import app.config.AppConfig;
import app.config.PaymentSessionManager;

import core.App;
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

import of.e_2;
import of.h_2;

import org.jetbrains.annotations.NotNull;

import qg.b_2;

import app.repo.PaymentApi;

/**
 * CompleteRoute places the order and CardSelectionRoute loads saved cards. Both paths first copy
 * the current basket items into the session order, so whatever is sent matches the basket.
 */
public final class PaymentStep4Translator extends BaseTranslator<PaymentRoute, PaymentState> {

    @Inject
    public PaymentApi paymentRepository;

    @Override
    public void inject(@NotNull AppComponent component) {
        // Fills paymentRepository, which every request path in this class reads through
        // getPaymentRepository.
        component.inject(this);
    }

    @NotNull
    @Override
    public e_2<PaymentState> transform(@NotNull e_2<PaymentRoute> actions) {
        e_2<PaymentState> placeOrder = handlePlaceOrder(
                actions.b0(PaymentRoute.CompleteRoute.class)
        );
        e_2<PaymentState> getCards = handleGetCards(
                actions.b0(PaymentRoute.CardSelectionRoute.class)
        );

        e_2<PaymentState> mergeArray = e_2.X(
                getCards,
                placeOrder

        );
        return mergeArray;
    }

    public final e_2<PaymentState> handleGetCards(e_2<PaymentRoute.CardSelectionRoute> getCards) {
        return getCards.H(it ->
                loadCards(this, it))
                ;
    }

    public final e_2<PaymentState> handlePlaceOrder(e_2<PaymentRoute.CompleteRoute> placeOrder) {
        return placeOrder.H(it -> placeOrder2(this, it))
                ;
    }
    //region helpers

    @NotNull
    private static e_2<PaymentState> placeOrder2(@NotNull PaymentStep4Translator $this, @NotNull PaymentRoute.CompleteRoute it) {
        try {
            // lets the catch below compile: the call can throw SQLException without declaring it
            if (false) {
                throw (SQLException) null;
            }

            // Must run before placeOrder reads the session order; otherwise stale basket items
            // would be sent. On SQLException no request is made and a Message state is returned.
            PaymentSessionManager.Companion.getOrder().setBasketItems(
                    BasketRepositoryHolder.INSTANCE
                            .getRepository(App.getContext())
                            .getBasketItems()
            );
        } catch (SQLException e) {
            oi.awb_2.awf(e);
            return e_2.S(new PaymentState.Message("Error L95: " + App.getContext().getString(StringResources.common_alert_error)));
        }

        // Covers both outcomes: the response is mapped through toPlaceOrderState, and a failure
        // becomes the payment error Message from placeOrderError.
        return $this.withLoading($this.getPaymentRepository()
                .placeOrder(PaymentSessionManager.Companion.getOrder())
                .r0(mg.awb_2.awc())
                .Z(rf.awb_2.awb())
                .H(response -> mapPlaceOrderResponse($this, response))
                .d0(PaymentStep4Translator::placeOrderError)
                );
    }

    private static h_2<PaymentState> mapPlaceOrderResponse(PaymentStep4Translator translator, PlaceOrderResponse placeOrderResponse) {
        return translator.toPlaceOrderState(placeOrderResponse);
    }

    /**
     * Logs the failure and reports it as a Message. Card loading reports failures as a Failure
     * state instead.
     */
    private static PaymentState placeOrderError(Throwable error) {
        oi.awb_2.awf(error);
        return new PaymentState.Message("Error L106: " + App.getContext().getString(StringResources.common_error_payment));
    }
    //endregion

    public final PaymentApi getPaymentRepository() {
        PaymentApi repository = this.paymentRepository;
        if (repository != null) {
            return repository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paymentRepository");
            return null;
        }
    }
    // region helpers

    public final e_2<PaymentState> toPlaceOrderState(PlaceOrderResponse response) {
        // Mapping rules: an unsuccessful response gives a Message; order status 1 gives Empty;
        // otherwise a payment URL gives OpenLink. For example, status 2 with a URL opens that
        // link, while a null status and no URL gives a Message.
        if (response.isSuccess()){
            e_2<PaymentState> data;
            PlaceOrderBody body = response.getBody();
            UserPlaceOrder order = body != null ? body.getOrder() : null;
            Integer status = order != null ? order.getStatus() : null;
            // The null check must come first, because comparing a null Integer with 1 would throw
            // during unboxing.
            if (status != null && status == 1) {
                data = e_2.S(new PaymentState.Empty());
            } else {
                body = response.getBody();
                order = body != null ? body.getOrder() : null;
                String url = order != null ? order.getPaymentUrl() : null;
                data = (url != null) ? e_2.S(new PaymentState.OpenLink(url)) : null;

                // Covers a missing body, a missing order or a missing payment URL.
                if (data == null) {
                    data = e_2.S(new PaymentState.Message("Error L120: " + App.getContext().getString(StringResources.common_error_payment)));
                }
            }

            return data;
        } else {
            return e_2.S(new PaymentState.Message("Error L24: " + App.getContext().getString(StringResources.common_error_payment)));
        }
    }

    public final e_2<PaymentState> withLoading(e_2<PaymentState> data){
        return data
                .k0(new PaymentState.Toggle(true))
                .r(e_2.S(new PaymentState.Toggle(false)))
                ;
    }

    /**
     * A non-empty card list is passed on with no response. With an empty list and card saving
     * disabled, the order is placed directly and paired with a null list. With saving enabled, no
     * request is made.
     */
    private static e_2<b_2<List<?>, PlaceOrderResponse>> resolveCards(PaymentStep4Translator translator, List<?> it2) {
        if (it2.isEmpty()) {
            if (!AppConfig.getPaymentApi().isCardSavingEnabled()) {
                return translator
                        .getPaymentRepository()
                        .placeOrder(
                                PaymentSessionManager.Companion.getOrder()
                        )
                        .V(it -> {
                            return new b_2<>(null, it);
                        })
                        ;
            } else {
                return e_2.S(new b_2<>(rg.e_2.awh(), null));
            }
        }
        return e_2.S(new b_2<>(it2, null));
    }

    /**
     * A response, when present, takes priority over the card list.
     */
    private static h_2<PaymentState> handleCardsPair(PaymentStep4Translator translator, b_2<? extends List<?>, PlaceOrderResponse> pair) {
        if (pair.awe() != null) {
            return translator.toPlaceOrderState((PlaceOrderResponse) pair.awe());
        } else {
            // A null or empty list gives Closed, so the user is never shown an empty card list.
            if (pair.awd() == null || ((Collection) pair.awd()).isEmpty()) {
                //ask user to save cards
                return e_2.S(new PaymentState.Closed());
            } else {
                return e_2.S(new PaymentState.CardList((List) pair.awd()));
            }
        }
    }

    private static PaymentState cardsError(Throwable error) {
        oi.awb_2.awf(error);
        return new PaymentState.Failure(error);
    }

    private static h_2<PaymentState> loadCards(PaymentStep4Translator translator, PaymentRoute.CardSelectionRoute cardSelectionRoute) {
        try {
            // lets the catch below compile: the call can throw SQLException without declaring it
            if (false) {
                throw (SQLException) null;
            }
            // Must run before any order is placed through resolveCards, so that order carries the
            // current basket.
            PaymentSessionManager.Companion.getOrder().setBasketItems(
                    BasketRepositoryHolder.INSTANCE
                            .getRepository(App.getContext())
                            .getBasketItems()
            );

        } catch (SQLException e) {
            oi.awb_2.awf(e);
            return e_2.S(new PaymentState.Message("Error L44: " + App.getContext().getString(StringResources.common_alert_error))
            );
        }

        // Requests the saved cards for this network, limited to the card payment method code.
        e_2<PaymentState> data = translator.getPaymentRepository().getCards(
                        AppConfig.getNetworkIdString(),
                        rg.Intrinsics.checkExpressionValueIsNotNull(PaymentMethod.CARD.getCode())
                )
                .e0(rg.e_2.awh())
                .H(it -> resolveCards(translator, it))
                .r0(mg.awb_2.awc())
                .Z(rf.awb_2.awb())
                .H(it -> handleCardsPair(translator, it))
                .d0(PaymentStep4Translator::cardsError)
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
