package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

public final class VoucherBody extends ErrorBody {
    @SerializedName("message")
    private String message;

    /** The server's success text; an error's text when there is one. */
    @Override
    public String getMessage() {
        return this.message != null ? this.message : super.getMessage();
    }
}
