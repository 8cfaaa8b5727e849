/*
 * Immutable pair of an id and a title, read from the JSON keys of the same names and compared,
 * hashed and printed by both.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Price {
    @SerializedName("id")
    private final String id;
    @SerializedName("title")
    private final String title;

    public Price(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Bit 1 nulls id and bit 2 nulls title. The no-argument constructor passes 3, which sets both
     * bits, so both start null.
     */
    public Price(String id, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title);
    }

    public Price() {
        this(null, null, 3, null);
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Price)) return false;

        Price that = (Price) o;

        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        return Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public int hashCode() {
        // Takes the id hash, then 31 times that plus the title hash, with nulls counted as 0.
        // Price("a", null) hashes to 97*31 = 3007.
        int result = (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Price(id=" + this.id + ", title=" + this.title + ")";
    }

}
