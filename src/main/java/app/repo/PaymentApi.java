package app.repo;

import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.service.model.PlaceOrderResponse;
import fr.torrolix.ticket.service.model.SubscriptionsResponse;

import java.util.List;

import of.awc_2;
import of.e_2;

/**
 * Payment calls; only deleteCard returns awc_2 rather than an e_2 of a result type.
 */
public interface PaymentApi {
   awc_2 deleteCard(Card card);

   e_2<List<Card>> getCards(String userId, List<String> cardTypes);

   e_2<SubscriptionsResponse> getSubscriptions();

   e_2<PlaceOrderResponse> placeOrder(Order order);
}
