/*
 * Holds one final trip key, set by the constructor and written by Gson under "tripKey".
 */
package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

/** The trip of an origin-destination order. */
public final class ODOrder {

    @SerializedName("tripKey")
    private final String tripKey;

    public ODOrder(String tripKey) {
        this.tripKey = tripKey;
    }

    public final String getTripKey() {
        return this.tripKey;
    }
}
