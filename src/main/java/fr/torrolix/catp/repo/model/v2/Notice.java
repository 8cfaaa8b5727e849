/*
 * Models one notice item: starting_at and ending_at strings, a recurrence list, a link described
 * by link_type and link_target, and a list of ImageNotice entries. Images lead through
 * ImageNotice.getMedia to Media.getUrl, so reaching a picture address takes three getter hops, and
 * each hop can yield null. Nothing in the class assigns fields, so they are filled reflectively,
 * and only the images and the link pair are readable. equals and hashCode both cover all twelve
 * fields.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Notice {
    private Long created_at;
    private Long deleted_at;
    private String ending_at;
    private Integer id;
    /**
     * getImages hands back this list itself rather than a copy. Changing its contents from outside
     * therefore also changes this notice's equals and hashCode results, because List equality and
     * hashing depend on the elements.
     */
    private List<ImageNotice> images;
    private String link_target;
    private String link_type;
    private Integer network_id;
    private List<String> recurrence;
    private String starting_at;
    private String timestamp;
    private Integer updated_at;

    public final List<ImageNotice> getImages() {
        return this.images;
    }

    public final String getLinkTarget() {
        return this.link_target;
    }

    public final String getLinkType() {
        return this.link_type;
    }

    public String toString() {
        return "Notice(created_at=" + this.created_at + ", deleted_at=" + this.deleted_at + ", ending_at=" + this.ending_at + ", link_type=" + this.link_type + ", link_target=" + this.link_target + ", id=" + this.id + ", images=" + this.images + ", network_id=" + this.network_id + ", recurrence=" + this.recurrence + ", starting_at=" + this.starting_at + ", timestamp=" + this.timestamp + ", updated_at=" + this.updated_at + ')';
    }

    public int hashCode() {
        // Fields are hashed in the order created_at, deleted_at, ending_at, link_type,
        // link_target, id, images, network_id, recurrence, starting_at, timestamp, updated_at,
        // which differs from declaration order. equals and toString use the same sequence. A null
        // field adds 0 before the multiply by 31.
        int result = (this.created_at == null ? 0 : this.created_at.hashCode()) * 31;
        Long deleted_at = this.deleted_at;
        int result2 = (result + (deleted_at == null ? 0 : deleted_at.hashCode())) * 31;
        String ending_at = this.ending_at;
        int result3 = (result2 + (ending_at == null ? 0 : ending_at.hashCode())) * 31;
        String link_type = this.link_type;
        int result4 = (result3 + (link_type == null ? 0 : link_type.hashCode())) * 31;
        String link_target = this.link_target;
        int result5 = (result4 + (link_target == null ? 0 : link_target.hashCode())) * 31;
        Integer id = this.id;
        int result6 = (result5 + (id == null ? 0 : id.hashCode())) * 31;
        List<ImageNotice> images = this.images;
        int result7 = (result6 + (images == null ? 0 : images.hashCode())) * 31;
        Integer network_id = this.network_id;
        int result8 = (result7 + (network_id == null ? 0 : network_id.hashCode())) * 31;
        List<String> recurrence = this.recurrence;
        int result9 = (result8 + (recurrence == null ? 0 : recurrence.hashCode())) * 31;
        String starting_at = this.starting_at;
        int result10 = (result9 + (starting_at == null ? 0 : starting_at.hashCode())) * 31;
        String timestamp = this.timestamp;
        int result11 = (result10 + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        Integer updated_at = this.updated_at;
        return result11 + (updated_at == null ? 0 : updated_at.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Notice)) {
            return false;
        }
        Notice notice = (Notice) other;
        if (!Intrinsics.areEqual(this.created_at, notice.created_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deleted_at, notice.deleted_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ending_at, notice.ending_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link_type, notice.link_type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link_target, notice.link_target)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, notice.id)) {
            return false;
        }
        // List equality through areEqual compares element by element. Two notices with equal
        // ImageNotice entries in the same order match, while the same entries reordered do not.
        if (!Intrinsics.areEqual(this.images, notice.images)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network_id, notice.network_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recurrence, notice.recurrence)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.starting_at, notice.starting_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, notice.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated_at, notice.updated_at)) {
            return false;
        }
        return true;
    }
}
