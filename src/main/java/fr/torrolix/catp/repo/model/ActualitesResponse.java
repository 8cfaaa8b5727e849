/*
 * Wraps a list of Actuality items mapped from JSON, with value-based equals, hashCode and toString
 * over that one list.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ActualitesResponse {
    private final List<Actuality> actualites;

    public ActualitesResponse(List<Actuality> actualites) {
        this.actualites = actualites;
    }

    // Applies default values for the parameters flagged in the mask
    public ActualitesResponse(List<Actuality> actualites, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask swaps the given list for null; other bits have no effect.
        this((mask & 1) != 0 ? null : actualites);
    }

    public ActualitesResponse() {
        // Mask 1 sets the one default, so this yields an instance with a null list.
        this(null, 1, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActualitesResponse)) {
            return false;
        } else {
            ActualitesResponse actualitesResponse = (ActualitesResponse)other;
            // XOR with true and then choosing false flips the result twice, so this returns the
            // null-safe areEqual result unchanged.
            return Intrinsics.areEqual(this.actualites, actualitesResponse.actualites) ^ true ? false : true;
        }
    }

    @Override
    public int hashCode() {
        List<Actuality> list = this.actualites;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ActualitesResponse(actualites=" + this.actualites + ")";
    }
}
