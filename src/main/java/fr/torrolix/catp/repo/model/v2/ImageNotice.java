/*
 * Describes one image entry by pairing a Media object with a ratio string and its own ids and
 * timestamps. Nothing in the class assigns the fields, so values arrive only by reflective filling
 * such as deserialization. The getters expose just the media and the ratio. Equality and hashing
 * cover all six fields, and media is compared through Media's own equals.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

public final class ImageNotice {
    private Long created_at;
    private Integer id;
    /**
     * Callers read this through getMedia, and the file address itself comes from Media.getUrl.
     */
    private Media media;
    private Integer media_id;
    private String ratio;
    private Long updated_at;

    public final Media getMedia() {
        return this.media;
    }

    public final String getRatio() {
        return this.ratio;
    }

    public String toString() {
        return "ImageNotice(created_at=" + this.created_at + ", id=" + this.id + ", media_id=" + this.media_id + ", media=" + this.media + ", ratio=" + this.ratio + ", updated_at=" + this.updated_at + ')';
    }

    public int hashCode() {
        int result = this.created_at == null ? 0 : this.created_at.hashCode();
        int i = result * 31;
        Integer id = this.id;
        // The order here is created_at, id, media_id, media, ratio, updated_at, which is not
        // declaration order. equals and toString follow the same order, and any null contributes
        // 0.
        int result2 = (((((i + (id == null ? 0 : id.hashCode())) * 31) + (this.media_id == null ? 0 : this.media_id.hashCode())) * 31) + (this.media == null ? 0 : this.media.hashCode())) * 31;
        String ratio = this.ratio;
        int result3 = result2 + (ratio == null ? 0 : ratio.hashCode());
        int i2 = result3 * 31;
        Long updated_at = this.updated_at;
        return i2 + (updated_at == null ? 0 : updated_at.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageNotice)) {
            return false;
        }
        ImageNotice imageNotice = (ImageNotice) other;
        if (!Intrinsics.areEqual(this.created_at, imageNotice.created_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, imageNotice.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.media_id, imageNotice.media_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.media, imageNotice.media)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratio, imageNotice.ratio)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated_at, imageNotice.updated_at)) {
            return false;
        }
        return true;
    }
}
