/*
 * Gson reads each entry of HistoryBody's history list into one of these, filling each field from
 * the JSON key beside it.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One past order of the user. */
public final class History {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("networkId")
    private String networkId;
    @SerializedName("type")
    private String type;
    /**
     * The amount is kept as the raw string the server sends, and nothing here parses it as a
     * number.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * The purchase date is also a raw string, so any parsing or formatting is up to the reader.
     */
    @SerializedName("purchaseDate")
    private String purchaseDate;
    /**
     * Null when the "items" key is missing, not an empty list.
     */
    @SerializedName("items")
    private List<Item> items;

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getNetworkId() {
        return this.networkId;
    }

    public final String getType() {
        return this.type;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getPurchaseDate() {
        return this.purchaseDate;
    }

    public final List<Item> getItems() {
        return this.items;
    }
}
