/*
 * Gson reads each element of a History's items list into one of these.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

/** One line of a past order. */
public final class Item {
    @SerializedName("name")
    private String name;
    /**
     * Declared as Integer, so a missing quantity reads as null, not 0.
     */
    @SerializedName("quantity")
    private Integer quantity;

    public final String getName() {
        return this.name;
    }

    public final Integer getQuantity() {
        return this.quantity;
    }
}
