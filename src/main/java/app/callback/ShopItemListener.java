/*
 * Listener for selecting a shop item and for actions on it by id and type.
 */
package app.callback;

import app.config.ItemType;

import fr.torrolix.ticket.common.model.products.ShopItem;

public interface ShopItemListener {
    void onItemSelected(ShopItem item);

    void onItemAction(int itemId, ItemType tag, ShopItem item);
}
