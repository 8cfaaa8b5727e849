/*
 * Immutable value holding a network's id, slug and name, read from the JSON keys of the same
 * names. equals, hashCode and toString cover all three fields, and any of them may be null.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Network {
    @SerializedName("id")
    private final String id;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("name")
    private final String name;

    public Network() {
        this(null, null, null, 7, null);
    }

    public Network(String id, String slug, String name) {
        this.id = id;
        this.slug = slug;
        this.name = name;
    }

    /**
     * Each set bit of mask swaps the matching argument for null: 1 for id, 2 for slug, 4 for name.
     * The no-argument constructor passes 7, so all three fields start null.
     */
    public Network(String id, String slug, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : slug, (mask & 4) != 0 ? null : name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Network)) return false;

        Network that = (Network) o;

        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.slug, that.slug)) return false;
        return Intrinsics.areEqual(this.name, that.name);
    }

    @Override
    public int hashCode() {
        // Combines the three fields in declaration order with factor 31, counting each null as 0,
        // so an all-null network hashes to 0.
        int result = (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.slug != null ? this.slug.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Network(id=" + this.id + ", slug=" + this.slug + ", name=" + this.name + ")";
    }
}
