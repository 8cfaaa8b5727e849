/*
 * Gson fills the three fields from JSON; there are no setters.
 */
package fr.torrolix.ticket.common.model.payment;

import com.google.gson.annotations.SerializedName;

/** Display details of a saved card: masked number, expiry and type ("CB", "SDD", ...). */
public final class Extra {

    @SerializedName("number")
    private String number;

    @SerializedName("expirationDate")
    private String expirationDate;

    @SerializedName("type")
    private String type;

    public final String getNumber() {
        return this.number;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    /**
     * Same value as getExpirationDate; both read the one "expirationDate" field.
     */
    public final String getExpiryDate() {
        return this.expirationDate;
    }

    /**
     * This type can be compared with PaymentMethod.getCode, for example "CB" for CARD.
     */
    public final String getType() {
        return this.type;
    }
}
