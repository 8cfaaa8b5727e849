/*
 * Models one realtime departure entry as mapped by Gson from the JSON keys in its annotations:
 * trip and route identifiers, a nested debug object, three departure times, a Line, a destination
 * name and a realtime flag. The class declares no constructor or setters, so every field starts
 * null and takes a value only from deserialization. RealTimeResponse holds a list of these, and
 * list equality there calls equals here, which compares all ten fields in the order hashCode folds
 * them; toString prints them in that order too.
 */
package app.transit.realtime;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.catp.repo.model.Line;

public final class RestRealtimeData {
    /**
     * Fields are non-final and never assigned in this class; each keeps null when its JSON key is
     * absent.
     */
    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("route_id")
    private String routeId;
    @SerializedName("route_short_name")
    private String routeShortName;
    /**
     * Nested object mapped to RestRealtimeDebug; it takes part in equals and hashCode through that
     * class's own methods.
     */
    @SerializedName("debug")
    private RestRealtimeDebug debug;
    /**
     * The three departure times are kept as raw JSON strings; nothing here parses or checks their
     * format.
     */
    @SerializedName("expectedDepartureTime")
    private String expectedDepartureTime;
    @SerializedName("realDepartureTime")
    private String realDepartureTime;
    @SerializedName("aimedDepartureTime")
    private String aimedDepartureTime;
    /**
     * Comparison of this field relies on the equals and hashCode of the model Line class.
     */
    @SerializedName("line")
    private Line line;
    /**
     * Boxed so three states survive: TRUE, FALSE, or null when the key is absent.
     */
    @SerializedName("realtime")
    private Boolean realtime;
    @SerializedName("destinationName")
    private String destinationName;

    public final String getAimedDepartureTime() {
        return this.aimedDepartureTime;
    }

    public final String getDestinationName() {
        return this.destinationName;
    }

    public final String getExpectedDepartureTime() {
        return this.expectedDepartureTime;
    }

    public final Line getLine() {
        return this.line;
    }

    /**
     * Unboxing the result without a null check throws NullPointerException for entries that lacked
     * the key.
     */
    public final Boolean getRealtime() {
        return this.realtime;
    }

    /**
     * Folds the ten fields in declaration order as h = h*31 + fieldHash with null counting as 0;
     * int overflow wraps silently. With only realtime set to TRUE every earlier term is 0, giving
     * 1231.
     */
    public int hashCode() {
        String str = this.tripId;
        int i = (str != null ? str.hashCode() : 0) * 31;
        str = this.routeId;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        str = this.routeShortName;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        RestRealtimeDebug restRealtimeDebug = this.debug;
        hashCode = (hashCode + (restRealtimeDebug != null ? restRealtimeDebug.hashCode() : 0)) * 31;
        str = this.expectedDepartureTime;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.realDepartureTime;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.aimedDepartureTime;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        // line and destinationName hash to 0 when null, matching equals, which also accepts null
        // for them.
        hashCode = (((hashCode + (this.line != null ? this.line.hashCode() : 0)) * 31) + (this.destinationName != null ? this.destinationName.hashCode() : 0)) * 31;
        Boolean bool = this.realtime;
        return (hashCode + (bool != null ? bool.hashCode() : 0));
    }

    /**
     * Compares the same ten fields as hashCode, stopping at the first mismatch; a null field
     * matches only null. A field added to one method must be added to the other to keep equal
     * objects at equal hashes.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RestRealtimeData)) {
                return false;
            }
            RestRealtimeData restRealtimeData = (RestRealtimeData) obj;
            if (Intrinsics.areEqual(this.tripId, restRealtimeData.tripId)) {
                if (Intrinsics.areEqual(this.routeId, restRealtimeData.routeId)) {
                    if (Intrinsics.areEqual(this.routeShortName, restRealtimeData.routeShortName)) {
                        if (Intrinsics.areEqual(this.debug, restRealtimeData.debug)) {
                            if (Intrinsics.areEqual(this.expectedDepartureTime, restRealtimeData.expectedDepartureTime)) {
                                if (Intrinsics.areEqual(this.realDepartureTime, restRealtimeData.realDepartureTime)) {
                                    if (Intrinsics.areEqual(this.aimedDepartureTime, restRealtimeData.aimedDepartureTime)) {
                                        if (Intrinsics.areEqual(this.line, restRealtimeData.line)) {
                                            if (Intrinsics.areEqual(this.destinationName, restRealtimeData.destinationName)) {
                                                if (Intrinsics.areEqual(this.realtime, restRealtimeData.realtime)) {
                                                    return true;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Nested debug and line objects print through their own toString, and unset fields print as
     * null.
     */
    public String toString() {
        String str = "RestRealtimeData(tripId=" + this.tripId + ", routeId=" + this.routeId + ", routeShortName=" + this.routeShortName + ", debug=" + this.debug + ", expectedDepartureTime=" + this.expectedDepartureTime + ", realDepartureTime=" + this.realDepartureTime + ", aimedDepartureTime=" + this.aimedDepartureTime + ", line=" + this.line + ", destinationName=" + this.destinationName + ", realtime=" + this.realtime + ")";
        return str;
    }
}
