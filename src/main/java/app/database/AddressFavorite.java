/*
 * Holds one saved place as an immutable value made of stop identifiers, a display name,
 * coordinates, a type string and a numeric time stamp. The constructor throws when any of the four
 * string fields is null, so the getters, hashCode and equals can use them without further checks.
 * equals and hashCode use the same seven fields, so two instances with identical values behave as
 * one key in a map or set. toString lists every field for logging.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class AddressFavorite {
    public final String stopId;
    public final String stopDepartmentCode;
    public final String name;
    public final double latitude;
    public final double longitude;
    public final String type;
    public final long timeStamp;

    /**
     * Coordinates and the time stamp are primitives and are stored as given, including NaN or
     * negative values; only the strings are checked.
     */
    public AddressFavorite(String stopId, String stopDepartmentCode, String name, double latitude, double longitude, String type, long timeStamp) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        Intrinsics.checkNotNullParameter(stopDepartmentCode, "stopDepartmentCode");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");

        this.stopId = stopId;
        this.stopDepartmentCode = stopDepartmentCode;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStopDepartmentCode() {
        return this.stopDepartmentCode;
    }

    public final String getStopId() {
        return this.stopId;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes in declaration order with the factor 31, giving stopId·31^6 +
        // stopDepartmentCode·31^5 + … + the timeStamp hash, with silent int overflow. For example,
        // if the first two hashes are 1 and 2, the partial result after them is 1·31 + 2 = 33.
        int result = this.stopId.hashCode();
        result = (result * 31 + this.stopDepartmentCode.hashCode()) * 31 + this.name.hashCode();
        result = (result * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude);
        result = (result * 31 + this.type.hashCode()) * 31 + Long.hashCode(this.timeStamp);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddressFavorite)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.stopId, ((AddressFavorite)other).stopId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stopDepartmentCode, ((AddressFavorite)other).stopDepartmentCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, ((AddressFavorite)other).name)) {
                return false;
            } else if (!Intrinsics.areEqual((Double) this.latitude, ((AddressFavorite)other).latitude)) {
                return false;
            } else if (!Intrinsics.areEqual((Double) this.longitude, ((AddressFavorite)other).longitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, ((AddressFavorite)other).type)) {
                return false;
            } else {
                return this.timeStamp == ((AddressFavorite)other).timeStamp;
            }
        }
    }

    @Override
    public String toString() {
        return "DBAddressFavorite(stopId=" + this.stopId + ", stopDepartmentCode=" + this.stopDepartmentCode + ", name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", type=" + this.type + ", timeStamp=" + this.timeStamp + ")";
    }
}
