/*
 * Describes one line: its slug, name, color, description, an active value, a sort order and
 * timestamps. Only color, name, order and slug have getters. Nothing in the class sets the fields,
 * so they are filled reflectively; createdAt, updatedAt and networkID come from the snake_case
 * keys named in the annotations. equals and hashCode cover all ten fields in the order id, slug,
 * name, color, description, active, order, createdAt, updatedAt, networkID.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LineTraffic {
    private Long active;
    private String color;
    @SerializedName("created_at")
    private String createdAt;
    private String description;
    private Long id;
    private String name;
    @SerializedName("network_id")
    private long networkID;
    /**
     * This is a boxed Long, so getOrder can return null, and callers that unbox it must check for
     * null first.
     */
    private Long order;
    private String slug;
    @SerializedName("updated_at")
    private String updatedAt;

    public final String getColor() {
        return this.color;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getOrder() {
        return this.order;
    }

    public final String getSlug() {
        return this.slug;
    }

    public String toString() {
        return "LineTraffic(id=" + this.id + ", slug=" + this.slug + ", name=" + this.name + ", color=" + this.color + ", description=" + this.description + ", active=" + this.active + ", order=" + this.order + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", networkID=" + this.networkID + ')';
    }

    public int hashCode() {
        int result = this.id == null ? 0 : this.id.hashCode();
        int i = result * 31;
        String slug = this.slug;
        // orderHash starts at 0 and is replaced only when order is non-null, which matches the
        // 0-for-null rule the other fields apply inline.
        int orderHash = 0;
        int result2 = (i + (slug == null ? 0 : slug.hashCode())) * 31;
        String name = this.name;
        int result3 = (result2 + (name == null ? 0 : name.hashCode())) * 31;
        String color = this.color;
        int result4 = (result3 + (color == null ? 0 : color.hashCode())) * 31;
        String description = this.description;
        int result5 = (result4 + (description == null ? 0 : description.hashCode())) * 31;
        Long active = this.active;
        int result6 = result5 + (active == null ? 0 : active.hashCode());
        Long order = this.order;
        if (order != null) {
            orderHash = order.hashCode();
        }
        // The tail keeps multiplying by 31 between fields. With every field null or zero the whole
        // result is Long.hashCode(0), which is 0.
        return (((((((result6 * 31) + orderHash) * 31) + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31) + (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 31) + Long.hashCode(this.networkID);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LineTraffic)) {
            return false;
        }
        LineTraffic lineTraffic = (LineTraffic) other;
        if (!Intrinsics.areEqual(this.id, lineTraffic.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, lineTraffic.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, lineTraffic.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, lineTraffic.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, lineTraffic.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.active, lineTraffic.active)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, lineTraffic.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, lineTraffic.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, lineTraffic.updatedAt)) {
            return false;
        }
        // The last check returns its result directly: true only when the primitive network ids
        // match.
        if (this.networkID == lineTraffic.networkID) {
            return true;
        }
        return false;
    }
}
