/*
 * Provides the ticket service's payment calls as a PaymentApi: deleting a saved card, listing
 * cards by network and card types, fetching subscriptions and placing an order. Each method
 * forwards to the service looked up at call time. Singles are turned into Observables, and
 * deleteCard's Completable is passed on as it is.
 */
package ticket.wallet;

import app.auth.NetworkConfigurationLoader;
import app.repo.PaymentApi;

import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.service.TicketService;
import fr.torrolix.ticket.service.model.PlaceOrderResponse;
import fr.torrolix.ticket.service.model.SubscriptionsResponse;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Payment calls over the ticket server: saved cards, subscriptions and order placement.
 */
public final class PaymentRepository implements PaymentApi {
    /**
     * With a private constructor, INSTANCE is the only instance.
     */
    public static final PaymentRepository INSTANCE = new PaymentRepository();

    private PaymentRepository() {
    }

    private static TicketService service() {
        return NetworkConfigurationLoader.instance.getTicketService();
    }

    @Override
    public Completable deleteCard(Card card) {
        // Success or failure of the server call is the whole result; no value is emitted.
        return service().deleteCard(card);
    }

    /** The callers name the network whose cards are listed. */
    @Override
    public Observable<List<Card>> getCards(String networkId, List<String> cardTypes) {
        // The list is filtered on the server by network and by card types; no filtering happens
        // here.
        return service().getCards(networkId, cardTypes).toObservable();
    }

    @Override
    public Observable<SubscriptionsResponse> getSubscriptions() {
        return service().getSubscriptions().toObservable();
    }

    @Override
    public Observable<PlaceOrderResponse> placeOrder(Order order) {
        return service().placeOrder(order).toObservable();
    }
}
