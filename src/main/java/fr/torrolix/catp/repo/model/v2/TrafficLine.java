/*
 * Names one line affected by a Traffic record through its slug and network id. Only the slug is
 * readable, and Gson fills both fields from the keys network_id and slug.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TrafficLine {
    @SerializedName("network_id")
    private Integer networkId;
    @SerializedName("slug")
    private String slug;

    public final String getSlug() {
        return this.slug;
    }

    public String toString() {
        return "TrafficLine(networkId=" + this.networkId + ", slug=" + this.slug + ')';
    }

    public int hashCode() {
        int result = this.networkId == null ? 0 : this.networkId.hashCode();
        // Example: networkId null and slug "a" gives 0*31 + 97 = 97.
        return (result * 31) + this.slug.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrafficLine)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkId, ((TrafficLine) other).networkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, ((TrafficLine) other).slug)) {
            return false;
        }
        return true;
    }
}
