/*
 * Read-only model filled by Gson: an id, the "linked" flag as a nullable Boolean, and display
 * details in the nested "extra" object.
 */
package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

/** A payment card or SEPA mandate saved on the server. */
public final class Card {

    @SerializedName("id")
    private String id;

    @SerializedName("linked")
    private Boolean linked;

    @SerializedName("extra")
    private Extra extra;

    public final String getId() {
        return this.id;
    }

    public final Boolean getLinked() {
        return this.linked;
    }

    public final Extra getExtra() {
        return this.extra;
    }
}
