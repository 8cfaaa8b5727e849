/*
 * Carries the values entered for one shop item's fields, keyed by field id; Gson maps both fields
 * by the names in their SerializedName annotations.
 */
package fr.torrolix.ticket.common.model.products;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** The values typed for one shop item's fields, keyed by field id. */
public final class OrderField {

    @SerializedName("shopItemId")
    private final String shopItemId;

    @SerializedName("values")
    private final Map<String, String> values;

    public OrderField(String shopItemId, Map<String, String> values) {
        this.shopItemId = shopItemId;
        // Keeps the caller's map itself, not a copy.
        this.values = values;
    }

    public final String getShopItemId() {
        return this.shopItemId;
    }

    public final Map<String, String> getValues() {
        return this.values;
    }
}
