package fr.torrolix.ticket.common.model.products;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A shop category: its label and the items sold under it. */
public final class ProductType {

    @SerializedName("label")
    private String label;

    @SerializedName("shopItems")
    private List<ShopItem> shopItems;

    public final String getLabel() {
        return this.label;
    }

    public final List<ShopItem> getShopItems() {
        return this.shopItems;
    }
}
