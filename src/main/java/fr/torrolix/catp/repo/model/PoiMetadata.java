package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Extra data of a point of interest (its "data" key): the live availability, where the point has one.
 */
public final class PoiMetadata {
    @SerializedName("availability")
    private Availability availability;

    public final Availability getAvailability() {
        return this.availability;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PoiMetadata && Intrinsics.areEqual(this.availability, ((PoiMetadata) other).availability));
    }

    @Override
    public int hashCode() {
        return this.availability == null ? 0 : this.availability.hashCode();
    }
}
