/*
 * Holds one terms-of-service record. Gson reads the JSON keys id, tos, created_at, updated_at and
 * network_id into the five final fields, or a caller supplies them through the constructor. Only
 * the term text and the update stamp have getters. toString, equals and hashCode walk the same
 * five fields in the same order, so two equal records also hash alike.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CGU {
    @SerializedName("id")
    private final Integer id;
    /**
     * The JSON key is tos but the field is term, and the constructor parameter keeps the key's
     * name.
     */
    @SerializedName("tos")
    private final String term;
    @SerializedName("created_at")
    private final String created_at;
    @SerializedName("updated_at")
    private final String updated_at;
    @SerializedName("network_id")
    private final Integer network_id;

    public CGU(Integer id, String tos, String created_at, String updated_at, Integer network_id) {
        this.id = id;
        this.term = tos;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.network_id = network_id;
    }

    public final String getTerm() {
        return term;
    }

    public final String getUpdatedAt() {
        return updated_at;
    }

    public String toString() {
        return "CGU(id=" + this.id + ", term=" + this.term + ", created_at=" + this.created_at + ", updated_at=" + this.updated_at + ", network_id=" + this.network_id + ")";
    }

    /**
     * Each field adds its hash, or 0 when null, and the running total is then multiplied by 31.
     * With id 1 and the rest null the steps give 31, 961, 29791 and 923521.
     */
    public int hashCode() {
        Integer id = this.id;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String term = this.term;
        int result2 = (result + (term == null ? 0 : term.hashCode())) * 31;
        String created_at = this.created_at;
        int result3 = (result2 + (created_at == null ? 0 : created_at.hashCode())) * 31;
        String updated_at = this.updated_at;
        int result4 = (result3 + (updated_at == null ? 0 : updated_at.hashCode())) * 31;
        Integer network_id = this.network_id;
        return result4 + (network_id == null ? 0 : network_id.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CGU)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // compare without throwing.
        if (!Intrinsics.areEqual(this.id, ((CGU) other).id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.term, ((CGU) other).term)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.created_at, ((CGU) other).created_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated_at, ((CGU) other).updated_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network_id, ((CGU) other).network_id)) {
            return false;
        }
        return true;
    }
}
