package app.placeholder;

import com.google.gson.annotations.SerializedName;

/** Answer of the push server to a subscription. */
public final class PushResponse {
    @SerializedName("success")
    private boolean success;

    public final boolean isSuccess() {
        return this.success;
    }
}
