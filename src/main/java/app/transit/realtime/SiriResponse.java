/*
 * Models a realtime answer whose entries are RestSiriRealtime records, bound to the JSON keys
 * realtime_error, realtime_empty and realtime. It has the same shape and defaults as
 * RealTimeResponse: the no-arg constructor routes through the mask constructor with every bit set,
 * so a default instance holds FALSE, FALSE and an empty list. Fields are final and set once;
 * equals, hashCode and toString all cover the three fields in the same order, so list equality
 * reaches down into RestSiriRealtime.equals and VehicleLocation.equals.
 */
package app.transit.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SiriResponse {

    @SerializedName("realtime_error")
    private final Boolean realtimeError;

    @SerializedName("realtime_empty")
    private final Boolean realtimeEmpty;

    @SerializedName("realtime")
    private final List<RestSiriRealtime> realtime;

    public SiriResponse(Boolean realtimeError, Boolean realtimeEmpty, List<RestSiriRealtime> realtime) {
        super();
        this.realtimeError = realtimeError;
        this.realtimeEmpty = realtimeEmpty;
        this.realtime = realtime;
    }

    /**
     * Returns the stored list itself, not a copy; null is possible only through the three-argument
     * constructor or deserialization, while the default path gives an empty list.
     */
    public final List<RestSiriRealtime> getRealtime() {
        return this.realtime;
    }

    public final Boolean getRealtimeEmpty() {
        return this.realtimeEmpty;
    }

    public final Boolean getRealtimeError() {
        return this.realtimeError;
    }

    /**
     * Bits of i choose defaults: 1 sets realtimeError to FALSE, 2 sets realtimeEmpty to FALSE, and
     * 4 sets realtime to CollectionsKt.emptyList(). With mask 6, only the given realtimeError
     * is kept.
     */
    public SiriResponse(Boolean realtimeError, Boolean realtimeEmpty, List realtime, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? Boolean.FALSE : realtimeError, (i & 2) != 0 ? Boolean.FALSE : realtimeEmpty, (i & 4) != 0 ? CollectionsKt.emptyList() : realtime);
    }

    public SiriResponse() {
        // Mask 7 sets bits 1, 2 and 4, so all three null arguments are replaced by defaults.
        this(null, null, null, 7, null);
    }

    public int hashCode() {
        Boolean bool = this.realtimeError;
        // Example: the default instance hashes to (1237*31 + 1237)*31 + 1 = 1227105, from two
        // FALSE flags and an empty list whose hash is 1.
        int i = (bool != null ? bool.hashCode() : 0) * 31;
        Boolean bool2 = this.realtimeEmpty;
        int hashCode = bool2 != null ? bool2.hashCode() : 0;
        int i2 = (hashCode + i) * 31;
        List list = this.realtime;
        return i2 + (list != null ? list.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SiriResponse)) {
                return false;
            }
            SiriResponse SiriResponse = (SiriResponse) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the checks
            // stop at the first differing field.
            if (Intrinsics.areEqual(this.realtimeError, SiriResponse.realtimeError)) {
                if (Intrinsics.areEqual(this.realtimeEmpty, SiriResponse.realtimeEmpty)) {
                    if (Intrinsics.areEqual(this.realtime, SiriResponse.realtime)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public String toString() {
        String str = "SiriResponse(realtimeError=" + this.realtimeError + ", realtimeEmpty=" + this.realtimeEmpty + ", realtime=" + this.realtime + ")";
        return str;
    }
}
