/*
 * Stores the payment basket items, addressed by their shop item unique id.
 */
package app.basket;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.List;

public interface BasketRepository {

    void clearAll();

    List<BasketItem> getAll();

    BasketItem getItem(final String shopItemUniqueID);

    void insertItem(final BasketItem basketItem);

    void deleteItem(final BasketItem basketItem);
}
