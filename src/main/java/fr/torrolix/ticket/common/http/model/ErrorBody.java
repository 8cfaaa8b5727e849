package fr.torrolix.ticket.common.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of every response body: carries the server's "error" object, and is thrown as is when
 * the response holds one.
 */
public class ErrorBody extends Throwable {
    @SerializedName("error")
    private Error error;

    public final Error getError() {
        return this.error;
    }

    public final void setError(Error error) {
        this.error = error;
    }

    public final boolean hasError() {
        return this.error != null;
    }

    /** The error's code, looked up by name first and then by number; null without an error. */
    public final ErrorCode getErrorCode() {
        Error error = this.error;
        if (error == null || error.getCode() == null) {
            return null;
        }
        return ErrorCode.Companion.fromCode(error.getCode());
    }

    @Override
    public String getMessage() {
        return this.error != null ? this.error.getMessage() : null;
    }
}
