/*
 * Immutable pair of coordinate strings from the JSON keys latitude and longitude, kept as text and
 * not parsed to numbers here. The no-arg constructor uses mask 3, so both coordinates default to
 * empty strings instead of null. equals and hashCode cover both fields, letting RestSiriRealtime
 * compare locations by value.
 */
package app.transit.realtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VehicleLocation {

    @SerializedName("latitude")
    private final String latitude;

    @SerializedName("longitude")
    private final String longitude;

    public VehicleLocation(String latitude, String longitude) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }



    /**
     * Bit 1 replaces latitude and bit 2 replaces longitude with an empty string; the marker is not
     * read.
     */
    public VehicleLocation(String latitude, String longitude, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : latitude, (i & 2) != 0 ? "" : longitude);
    }

    public VehicleLocation() {
        this(null, null, 3, null);
    }

    /**
     * Example: latitude "1" and longitude "2" give 49*31 + 50 = 1569.
     */
    public int hashCode() {
        String str = this.latitude;
        int i = (str != null ? str.hashCode() : 0) * 31;
        str = this.longitude;
        return i + (str != null ? str.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VehicleLocation)) {
                return false;
            }
            VehicleLocation vehicleLocation = (VehicleLocation) obj;
            // A coordinate left null and one defaulted to an empty string are not equal, since
            // areEqual matches null only with null.
            if (Intrinsics.areEqual(this.latitude, vehicleLocation.latitude)) {
                if (Intrinsics.areEqual(this.longitude, vehicleLocation.longitude)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public String toString() {
        String str = "VehicleLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
        return str;
    }
}
