package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

/** An HTML text served by the ticket server (terms, privacy, contact). */
public final class TextBody extends ErrorBody {
    @SerializedName("text")
    private String text;

    public final String getText() {
        return this.text;
    }
}
