/*
 * Error object as sent inside a response body: Gson fills the code and the message, plus nested
 * data and info objects that each carry a validable_at string. It extends Throwable but keeps its
 * own message field, so getMessage and toString report the parsed text instead of a constructor
 * message.
 */
package fr.torrolix.ticket.common.http.model;

import com.google.gson.annotations.SerializedName;

public final class Error extends Throwable {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    @SerializedName("info")
    private Info info;

    public final Info getInfo() {
        return this.info;
    }

    public final Data getData() {
        return this.data;
    }

    /**
     * Overridden so the parsed message can later be replaced by setMessage, which
     * BaseResponse.toException does when the message is null.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String str) {
        this.message = str;
    }


    public final String getCode() {
        return this.code;
    }


    @Override
    public String toString() {
        return "Error(code=" + this.code + ", message=" + getMessage() + ')';
    }

    public static final class Data {
        @SerializedName("validable_at")
        private String validableAt;

        public final String getValidableAt() {
            return this.validableAt;
        }
    }

    public static final class Info {
        @SerializedName("validable_at")
        private String validableAt;

        public final String getValidableAt() {
            return this.validableAt;
        }
    }
}
