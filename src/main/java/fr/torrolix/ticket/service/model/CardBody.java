/*
 * Gson fills this card body from the server's JSON alongside whatever ErrorBody carries.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

/** A transport card: its number and controlled identifier. */
public final class CardBody extends ErrorBody {
    /**
     * Gson sets these private fields by their JSON keys; a missing key leaves the field null.
     */
    @SerializedName("number")
    private String number;
    /**
     * Declared as Integer, so an absent identifier reads as null rather than 0.
     */
    @SerializedName("controlledIdentifier")
    private Integer controlledIdentifier;

    public final String getNumber() {
        return this.number;
    }

    public final Integer getControlledIdentifier() {
        return this.controlledIdentifier;
    }
}
