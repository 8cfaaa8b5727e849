/*
 * Wraps one nullable Boolean from the JSON key realtime and gives it value equality. The no-arg
 * constructor passes mask 1 to the mask constructor, so a default instance holds FALSE, while the
 * one-argument constructor keeps whatever it is given, null included.
 */
package app.transit.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RestRealtimeDebug {
    @SerializedName("realtime")
    private final Boolean realtime;

    public RestRealtimeDebug(Boolean realtime) {
        this.realtime = realtime;
    }

    /**
     * Bit 1 of i swaps the given value for FALSE; other bits are ignored and the marker is not
     * read.
     */
    public RestRealtimeDebug(Boolean realtime, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? Boolean.FALSE : realtime);
    }

    public RestRealtimeDebug() {
        this(null, 1, null);
    }

    public int hashCode() {
        Boolean bool = this.realtime;
        // TRUE hashes to 1231, FALSE to 1237 and null to 0, so the three states get distinct
        // hashes.
        return bool != null ? bool.hashCode() : 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RestRealtimeDebug)) {
                return false;
            }
            RestRealtimeDebug restRealtimeDebug = (RestRealtimeDebug) obj;
            if (Intrinsics.areEqual(this.realtime, restRealtimeDebug.realtime)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public String toString() {
        String str = "RestRealtimeDebug(realtime=" + this.realtime + ")";
        return str;
    }
}
