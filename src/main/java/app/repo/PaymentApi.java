package app.repo;

import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.service.model.PlaceOrderResponse;
import fr.torrolix.ticket.service.model.SubscriptionsResponse;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Payment calls; only deleteCard returns Completable rather than an e_2 of a result type.
 */
public interface PaymentApi {
   Completable deleteCard(Card card);

   Observable<List<Card>> getCards(String userId, List<String> cardTypes);

   Observable<SubscriptionsResponse> getSubscriptions();

   Observable<PlaceOrderResponse> placeOrder(Order order);
}
