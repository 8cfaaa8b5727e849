/*
 * Mutable holder for one stored basket line: an item id, its quantity and the item itself, filled
 * through setters by BasketMapper.
 */
package basket.store;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.products.ShopItem;

public final class BasketEntity {
    public String shopItemUniqueId;
    public int quantity;
    public ShopItem shopItem;

    public final int getQuantity() {
        return this.quantity;
    }

    public final ShopItem getShopItem() {
        return this.shopItem;
    }

    /**
     * Reading the id before it was set throws UninitializedPropertyAccessException instead of
     * returning null. The quantity and item getters have no such check.
     */
    public final String getShopItemUniqueId() {
        String str = this.shopItemUniqueId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shopItemUniqueId");
        }
        return str;
    }

    public final void setQuantity(int i) {
        this.quantity = i;
    }

    public final void setShopItem(ShopItem shopItem) {
        this.shopItem = shopItem;
    }

    public final void setShopItemUniqueId(String str) {
        this.shopItemUniqueId = str;
    }
}
