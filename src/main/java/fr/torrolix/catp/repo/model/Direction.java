/*
 * Holds aller and retour string lists set by Gson from the JSON keys of those names, declares no
 * constructor of its own, and compares instances by both lists.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Direction {
    @SerializedName("aller")
    private List<String> aller;
    @SerializedName("retour")
    private List<String> retour;

    public final List<String> getAller() {
        return this.aller;
    }

    public final List<String> getRetour() {
        return this.retour;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Direction)) {
            return false;
        } else {
            Direction direction = (Direction)other;
            // retour is compared only after aller matches; areEqual treats two null lists as
            // equal, and non-null lists compare element by element in order.
            if (!Intrinsics.areEqual(this.aller, direction.aller)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.retour, direction.retour);
            }
        }
    }

    @Override
    public int hashCode() {
        // Either list may be null here, as equals accepts null for either.
        int result = this.aller == null ? 0 : this.aller.hashCode();
        return result * 31 + (this.retour == null ? 0 : this.retour.hashCode());
    }

    @Override
    public String toString() {
        return "Direction(aller=" + this.aller + ", retour=" + this.retour + ")";
    }
}
