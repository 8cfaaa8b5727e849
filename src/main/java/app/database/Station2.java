/*
 * Holds a stop as an immutable value of identifiers, a name and coordinates, with no type or time
 * stamp. The constructor throws on any null string. equals and hashCode cover all five fields, so
 * equal stops collapse into one entry in hash-based collections.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class Station2 {
    public final String stopId;
    public final String stopDepartmentCode;
    public final String name;
    public final double latitude;
    public final double longitude;

    /**
     * Latitude and longitude are not range-checked.
     */
    public Station2(String stopId, String stopDepartmentCode, String name, double latitude, double longitude) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        Intrinsics.checkNotNullParameter(stopDepartmentCode, "stopDepartmentCode");
        Intrinsics.checkNotNullParameter(name, "name");

        this.stopId = stopId;
        this.stopDepartmentCode = stopDepartmentCode;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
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

    @Override
    public int hashCode() {
        // Combines the five field hashes with the factor 31 in declaration order. With field
        // hashes 1, 2, 3, 4 and 5 the steps give 33, 1026, 31810 and finally 986115.
        int result = this.stopId.hashCode();
        result = (result * 31 + this.stopDepartmentCode.hashCode()) * 31 + this.name.hashCode();
        result = result * 31 + Double.hashCode(this.latitude);
        return result * 31 + Double.hashCode(this.longitude);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Station2)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.stopId, ((Station2)other).stopId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stopDepartmentCode, ((Station2)other).stopDepartmentCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, ((Station2)other).name)) {
                return false;
            } else if (!Intrinsics.areEqual((Double) this.latitude, ((Station2)other).latitude)) {
                return false;
            } else {
                return Intrinsics.areEqual((Double) this.longitude, ((Station2)other).longitude);
            }
        }
    }

    @Override
    public String toString() {
        return "DBStation(stopId=" + this.stopId + ", stopDepartmentCode=" + this.stopDepartmentCode + ", name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
