/*
 * Models one realtime answer as a Gson-mapped value: two Boolean flags and a list of
 * RestRealtimeData, bound to the JSON keys realtime_error, realtime_empty and realtime. The no-arg
 * constructor routes through the mask constructor with every bit set, so a default instance holds
 * FALSE, FALSE and an empty list instead of nulls. Fields are final and set once in the
 * three-argument constructor; equals, hashCode and toString all cover the same three fields in the
 * same order, so equal instances get equal hashes.
 */
package app.transit.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RealTimeResponse {

    @SerializedName("realtime_error")
    private final Boolean realtimeError;

    @SerializedName("realtime_empty")
    private final Boolean realtimeEmpty;

    @SerializedName("realtime")
    private final List<RestRealtimeData> realtime;

    public RealTimeResponse(Boolean realtimeError, Boolean realtimeEmpty, List<RestRealtimeData> realtime) {
        super();
        this.realtimeError = realtimeError;
        this.realtimeEmpty = realtimeEmpty;
        this.realtime = realtime;
    }

    /**
     * Returns the stored list itself, not a copy; it can be null when the three-argument
     * constructor was given null, while the default path yields an empty list.
     */
    public final List<RestRealtimeData> getRealtime() {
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
     * 4 replaces realtime with CollectionsKt.emptyList(). With mask 5, only the given
     * realtimeEmpty is kept. The marker argument is not read.
     */
    public RealTimeResponse(Boolean realtimeError, Boolean realtimeEmpty, List realtime, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? Boolean.FALSE : realtimeError, (i & 2) != 0 ? Boolean.FALSE : realtimeEmpty, (i & 4) != 0 ? CollectionsKt.emptyList() : realtime);
    }

    public RealTimeResponse() {
        // Mask 7 sets bits 1, 2 and 4, so all three null arguments are discarded and replaced by
        // their defaults.
        this(null, null, null, 7, null);
    }

    public int hashCode() {
        Boolean bool = this.realtimeError;
        // Example: a default instance has FALSE twice (hash 1237 each) and an empty list (hash 1),
        // giving (1237*31 + 1237)*31 + 1 = 1227105.
        int i = (bool != null ? bool.hashCode() : 0) * 31;
        Boolean bool2 = this.realtimeEmpty;
        int hashCode = bool2 != null ? bool2.hashCode() : 0;
        int i2 = (hashCode + i) * 31;
        List list = this.realtime;
        return i2 + (list != null ? list.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RealTimeResponse)) {
                return false;
            }
            RealTimeResponse realTimeResponse = (RealTimeResponse) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // lists match element by element through RestRealtimeData.equals.
            if (Intrinsics.areEqual(this.realtimeError, realTimeResponse.realtimeError)) {
                if (Intrinsics.areEqual(this.realtimeEmpty, realTimeResponse.realtimeEmpty)) {
                    if (Intrinsics.areEqual(this.realtime, realTimeResponse.realtime)) {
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
        String str = "RealTimeResponse(realtimeError=" + this.realtimeError + ", realtimeEmpty=" + this.realtimeEmpty + ", realtime=" + this.realtime + ")";
        return str;
    }
}
