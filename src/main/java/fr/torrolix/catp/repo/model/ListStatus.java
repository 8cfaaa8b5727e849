/*
 * Wraps the list of LineStatus entries under the JSON key "channels". equals and hashCode delegate
 * to that list, so two instances are equal when their lists hold equal entries in the same order.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ListStatus {

    @SerializedName("channels")
    private List<LineStatus> lineStatusList;

    /**
     * The field has no initializer, so it stays null unless deserialization sets it, and the
     * getter returns it as stored.
     */
    public final List<LineStatus> getLineStatusList() {
        return lineStatusList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListStatus)) {
            return false;
        }
        return Intrinsics.areEqual(this.lineStatusList, ((ListStatus) obj).lineStatusList);
    }

    public int hashCode() {
        return this.lineStatusList.hashCode();
    }

    public String toString() {
        return "ListStatus(lineStatusList=" + this.lineStatusList + ")";
    }
}
