package app.placeholder;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the push server to a subscription: code "ok" when the device is subscribed.
 */
public final class PushResponse {

    @SerializedName("code")
    private final String code;

    public PushResponse(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isSuccess() {
        return "ok".equals(code);
    }
}
