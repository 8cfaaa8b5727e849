/*
 * Holds one ordered coordinate point that Gson reads from the latitude, longitude and ordre keys,
 * compared as a value through equals and hashCode.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Section {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("ordre")
    private int ordre;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Section)) {
            return false;
        }
        Section section = (Section) obj;
        // Coordinates compare through boxed Double.equals, so NaN equals NaN while 0.0 and -0.0
        // differ, unlike with ==.
        return this.ordre == section.ordre && Intrinsics.areEqual(Double.valueOf(this.latitude), Double.valueOf(section.latitude)) && Intrinsics.areEqual(Double.valueOf(this.longitude), Double.valueOf(section.longitude));
    }

    @Override
    public int hashCode() {
        // Combines ordre, then latitude, then longitude with the 31 multiplier, using
        // Double.hashCode, which agrees with the Double.equals comparison above.
        return Double.hashCode(this.longitude) + ((Double.hashCode(this.latitude) + (this.ordre * 31)) * 31);
    }

    @Override
    public String toString() {
        return "Section(ordre=" + this.ordre + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }
}
