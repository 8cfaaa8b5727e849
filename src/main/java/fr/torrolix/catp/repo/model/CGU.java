/*
 * Holds one terms record mapped from JSON by Gson: an id, content, creation and update values, and
 * a network id. Only content and updated_at are exposed, and equals compares all five fields.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CGU {
    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("created_at")
    private String created_at;
    /**
     * A boxed Long, so an absent or null updated_at stays null instead of becoming 0 as the int
     * fields would.
     */
    @SerializedName("updated_at")
    private Long updated_at;
    @SerializedName("network_id")
    private int network_id;

    public final String getContent() {
        return this.content;
    }

    public final Long getUpdatedAt() {
        return this.updated_at;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CGU)) {
            return false;
        } else {
            CGU cgu = (CGU)other;
            // The int fields are compared with ==, the object fields with the null-safe areEqual;
            // the checks stop at the first mismatch.
            if (this.id != cgu.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.content, cgu.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.created_at, cgu.created_at)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updated_at, cgu.updated_at)) {
                return false;
            } else {
                return this.network_id == cgu.network_id;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded into the result with multiplier 31, in the same order in which
        // equals checks them.
        int result = this.id;
        result = result * 31 + (this.content == null ? 0 : this.content.hashCode());
        result = result * 31 + this.created_at.hashCode();
        // updated_at contributes 0 when null, and otherwise the Long hash of its value.
        result = result * 31 + (this.updated_at == null ? 0 : this.updated_at.hashCode());
        result = result * 31 + this.network_id;
        return result;
    }

    @Override
    public String toString() {
        return "CGU(id=" + this.id + ", content=" + this.content + ", created_at=" + this.created_at + ", updated_at=" + this.updated_at + ", network_id=" + this.network_id + ")";
    }
}
