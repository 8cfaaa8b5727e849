/*
 * Holds the list of POI categories, which may be null, and compares, hashes and prints by that
 * list alone.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PoiResponse {
    private final List<PoiCategory> categs;

    public PoiResponse() {
        this(null, 1, null);
    }

    public PoiResponse(List<PoiCategory> categs) {
        this.categs = categs;
    }

    /**
     * Bit 1 of mask replaces categs with null. The no-argument constructor passes 1, so it always
     * yields a null list.
     */
    public PoiResponse(List categs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : categs);
    }

    public final List<PoiCategory> getCategs() {
        return this.categs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PoiResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categs, ((PoiResponse) o).categs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0. Otherwise the result is the list's own hash, which depends on
        // each PoiCategory's id-based hash.
        List<PoiCategory> categs = this.categs;
        return categs == null ? 0 : categs.hashCode();
    }

    @Override
    public String toString() {
        return "PoiResponse(categs=" + this.categs + ')';
    }
}
