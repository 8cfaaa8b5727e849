/*
 * Represents a stored file: its url, filename, mime type, display name, numeric id and timestamps.
 * Only the url is exposed, through getUrl, which callers reach from ImageNotice.getMedia. Nothing
 * here assigns the fields, so they are filled reflectively.
 */
package fr.torrolix.catp.repo.model.v2;

import kotlin.jvm.internal.Intrinsics;

public final class Media {
    private String created_at;
    private String filename;
    private int id;
    private String mimetype;
    private String name;
    private String updated_at;
    private String url;

    public final String getUrl() {
        return this.url;
    }

    public String toString() {
        return "Media(created_at=" + this.created_at + ", filename=" + this.filename + ", id=" + this.id + ", mimetype=" + this.mimetype + ", name=" + this.name + ", updated_at=" + this.updated_at + ", url=" + this.url + ')';
    }

    public int hashCode() {
        // Folds the seven fields in declaration order with a multiplier of 31. The int id is added
        // directly rather than hashed, and equals checks the same fields, so the two agree field
        // for field.
        return (((((((((((this.created_at.hashCode() * 31) + this.filename.hashCode()) * 31) + this.id) * 31) + this.mimetype.hashCode()) * 31) + this.name.hashCode()) * 31) + this.updated_at.hashCode()) * 31) + this.url.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Media)) {
            return false;
        }
        Media media = (Media) other;
        if (!Intrinsics.areEqual(this.created_at, media.created_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filename, media.filename)) {
            return false;
        }
        // id is a primitive int, so it is compared with != rather than through
        // Intrinsics.areEqual.
        if (this.id != media.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimetype, media.mimetype)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, media.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updated_at, media.updated_at)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, media.url)) {
            return false;
        }
        return true;
    }
}
