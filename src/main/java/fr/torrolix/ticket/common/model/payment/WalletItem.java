package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

/** One line of an origin-destination order: a shop item and its quantity. */
public final class WalletItem {

    @SerializedName("shopItemId")
    private final String shopItemId;

    @SerializedName("quantity")
    private final int quantity;

    public WalletItem(String shopItemId, int quantity) {
        this.shopItemId = shopItemId;
        this.quantity = quantity;
    }

    public final String getShopItemId() {
        return this.shopItemId;
    }

    public final int getQuantity() {
        return this.quantity;
    }
}
