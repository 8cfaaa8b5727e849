/*
 * Wraps the BoardingId read from the boarding_ids JSON key, which stays null when the key is
 * absent, and compares responses by that value alone.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BoardingIdsResponse {
    @SerializedName("boarding_ids")
    private BoardingId boardingIds;

    public final BoardingId getBoardingIds() {
        return this.boardingIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoardingIdsResponse)) {
            return false;
        } else {
            BoardingIdsResponse boardingIdsResponse = (BoardingIdsResponse)other;
            // areEqual is null-safe, so two responses that both lack boarding_ids compare equal.
            return !Intrinsics.areEqual(this.boardingIds, boardingIdsResponse.boardingIds) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // A response without boarding_ids hashes to 0.
        return this.boardingIds == null ? 0 : this.boardingIds.hashCode();
    }

    @Override
    public String toString() {
        return "BoardingIdsResponse(boardingIds=" + this.boardingIds + ")";
    }
}
