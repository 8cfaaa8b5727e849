/*
 * Generic wrapper for a JSON reply that Gson fills with status, time, a typed response body and
 * execution time. Callers check isSuccess or turn a failure into a RuntimeException built from the
 * body's Error.
 */
package fr.torrolix.ticket.common.http.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T extends ErrorBody> {

    @SerializedName("status")
    private Status status;

    @SerializedName("time")
    private Integer time;

    @SerializedName("response")
    private T data;

    @SerializedName("exectime")
    private Double executionTime;

    public final T getData() {
        return this.data;
    }

    public final T getBody() {
        return this.data;
    }

    public final Status getStatus() {
        return this.status;
    }

    /** "ok" status and no error in the body. */
    public final boolean isSuccess() {
        return this.status == Status.OK && !hasError();
    }

    /**
     * With no body or no Error, str becomes the exception text. Otherwise a missing message is
     * first set to str on the Error itself, and the text is Error.toString, e.g. "Error(code=2002,
     * message=str)".
     */
    public final RuntimeException toException(String str) {
        Error error;
        T t = this.data;
        if (t == null || (error = t.getError()) == null) {
            return new RuntimeException(str);
        }
        if (error.getMessage() == null) {
            error.setMessage(str);
        }
        return new RuntimeException(error.toString());
    }

    public final boolean hasError() {
        T t = this.data;
        if (t != null) {
            return t.hasError();
        }
        return false;
    }

}
