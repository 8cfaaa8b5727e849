package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.products.Product;
import fr.torrolix.ticket.common.model.products.Products;
import fr.torrolix.ticket.common.model.products.ShopItem;

/** One cart line: a shop item under its unique key, and how many of it. */
public final class BasketItem {

    @SerializedName("shopItemUniqueId")
    private final String shopItemUniqueId;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("shopItem")
    private final ShopItem shopItem;

    public BasketItem(String shopItemUniqueId, int quantity, ShopItem shopItem) {
        this.shopItemUniqueId = shopItemUniqueId;
        this.quantity = quantity;
        this.shopItem = shopItem;
    }

    public final String getShopItemUniqueId() {
        return this.shopItemUniqueId;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final ShopItem getShopItem() {
        return this.shopItem;
    }

    /** The offer's buy limit at once, as text ("null" when it sets none). */
    public final String getShopItemMaxBuy() {
        return String.valueOf(this.shopItem == null ? null : this.shopItem.getMaxBuyAtOnce());
    }

    /** The offer behind the line is its shop item. */
    public final ShopItem getOffer() {
        return this.shopItem;
    }

    public final String getShopItemId() {
        return this.shopItem != null ? this.shopItem.getShopItemId() : null;
    }

    public final String getItemRef() {
        return getShopItemId();
    }

    /** A tacitly renewed item is a renewable one. */
    public final boolean isTacit() {
        return this.shopItem != null && this.shopItem.isRenewable();
    }

    /** True when one of the item's products asks for the holder's photo. */
    public final boolean isPhotoRequired() {
        if (this.shopItem == null || this.shopItem.getProducts() == null) {
            return false;
        }
        for (Products products : this.shopItem.getProducts()) {
            Product product = products.getProduct();
            if (product != null && Boolean.TRUE.equals(product.getPhotoMandatory())) {
                return true;
            }
        }
        return false;
    }

    /** The item may be paid in installments when it lists some. */
    public final boolean isPaymentModeAvailable() {
        return this.shopItem != null && this.shopItem.getInstallments() != null && !this.shopItem.getInstallments().isEmpty();
    }

    @Override
    public String toString() {
        return "BasketItem(shopItemUniqueId=" + shopItemUniqueId + ", quantity=" + quantity + ")";
    }
}
