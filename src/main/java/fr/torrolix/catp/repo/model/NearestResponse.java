/*
 * Holds the single station read from the JSON "nearest" key, and bases equality, hashing and the
 * text form on that station alone.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class NearestResponse {

    @SerializedName("nearest")
    private Station nearest;

    public final Station getNearest() {
        return nearest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NearestResponse)) return false;

        NearestResponse that = (NearestResponse) o;
        return Intrinsics.areEqual(this.nearest, that.nearest);
    }

    @Override
    public int hashCode() {
        // A missing station hashes to 0, which matches equals, since Intrinsics.areEqual treats
        // two null stations as equal.
        return this.nearest != null ? this.nearest.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "NearestResponse(nearest=" + this.nearest + ")";
    }

}
