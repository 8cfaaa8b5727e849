/*
 * Immutable record of a plan's name, checksum and url, read from the JSON keys of those names.
 * Unlike PlanLine it has no setters, so equals and hashCode, which cover all three fields, never
 * change once an instance is built.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PlanReseau {
    @SerializedName("name")
    private final String name;
    @SerializedName("checksum")
    private final String checksum;
    @SerializedName("url")
    private final String url;

    public PlanReseau() {
        this(null, null, null, 7, null);
    }

    public PlanReseau(String name, String checksum, String url) {
        this.name = name;
        this.checksum = checksum;
        this.url = url;
    }

    /**
     * Bit 1 nulls name, bit 2 nulls checksum and bit 4 nulls url. The no-argument constructor
     * passes 7, which leaves all three null.
     */
    public PlanReseau(String name, String checksum, String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : checksum, (mask & 4) != 0 ? null : url);
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlanReseau)) return false;

        PlanReseau that = (PlanReseau) o;

        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.checksum, that.checksum)) return false;
        return Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public int hashCode() {
        // Combines name, checksum and url in that order with factor 31, counting null as 0.
        int result = (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.checksum != null ? this.checksum.hashCode() : 0);
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlanReseau(name=" + this.name + ", checksum=" + this.checksum + ", url=" + this.url + ")";
    }

}
