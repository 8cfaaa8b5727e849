/*
 * Holds two lists of strings mapped from the JSON keys aller and retour, with value-based equals
 * and hashCode; either list may be null.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BoardingId {
    @SerializedName("aller")
    private final List<String> aller;
    @SerializedName("retour")
    private final List<String> retour;

    public BoardingId(List<String> aller, List<String> retour) {
        this.aller = aller;
        this.retour = retour;
    }

    public final List<String> getAller() {
        return this.aller;
    }

    public final List<String> getRetour() {
        return this.retour;
    }

    // Applies default values for the parameters flagged in the mask
    public BoardingId(List<String> aller, List<String> retour, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls aller and bit 2 nulls retour; mask 2 keeps aller and defaults only retour.
        this((mask & 1) != 0 ? null : aller, (mask & 2) != 0 ? null : retour);
    }

    public BoardingId() {
        // Mask 3 sets both bits, so the no-argument form yields two null lists.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoardingId)) {
            return false;
        } else {
            BoardingId boardingId = (BoardingId)other;
            // aller is checked first, and retour only when aller matches; areEqual counts two
            // nulls as equal.
            if (!Intrinsics.areEqual(this.aller, boardingId.aller)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.retour, boardingId.retour);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null list adds 0, so two null lists hash to 0, as equal instances must.
        int result = this.aller == null ? 0 : this.aller.hashCode();
        return result * 31 + (this.retour == null ? 0 : this.retour.hashCode());
    }

    @Override
    public String toString() {
        return "BoardingId(aller=" + this.aller + ", retour=" + this.retour + ")";
    }
}
