/*
 * Holds one news item mapped from JSON by Gson through the @SerializedName keys, and lets Android
 * pass it between components as a Parcelable. writeToParcel and the CREATOR must agree on one
 * field order: eleven nullable fields, with each String written as is and each of the two
 * Gallery-based fields preceded by an int presence flag. Gallery records are written and read by
 * Gallery's own Parcelable code, so that format sits nested inside this one. equals, hashCode and
 * toString cover all eleven fields, and getGalleryUrls turns the gallery list into image URLs.
 */
package fr.torrolix.catp.repo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Actuality implements Parcelable {
    @SerializedName("id")
    private final String id;
    @SerializedName("title")
    private final String title;
    @SerializedName("subtitle")
    private final String subtitle;
    @SerializedName("content")
    private final String content;
    @SerializedName("featured_image")
    private final Gallery featuredImage;
    @SerializedName("gallery")
    private final List<Gallery> gallery;
    @SerializedName("excerpt")
    private final String excerpt;
    @SerializedName("slug")
    private final String slug;
    @SerializedName("created_at")
    private final String createAt;
    @SerializedName("updated_at")
    private final String updateAt;
    @SerializedName("network")
    private final String network;
    public static final Parcelable.Creator<Actuality> CREATOR = (new Creator<Actuality>() {
        @Override
        public Actuality createFromParcel(Parcel in) {
            // Reads fields strictly in the order writeToParcel wrote them; a change to one side
            // must be mirrored on the other.
            Intrinsics.checkNotNullParameter(in, "parcel");
            String id = in.readString();
            String title = in.readString();
            String subtitle = in.readString();
            String content = in.readString();
            // Flag 0 means the image was null when written; any other value means a Gallery record
            // follows.
            Gallery featuredImage = in.readInt() == 0 ? null : Gallery.CREATOR.createFromParcel(in);
            List<Gallery> gallery = null;
            // The gallery block is a flag, a count, then that many Gallery records; flag 1 with
            // count 0 rebuilds an empty list rather than null.
            if (in.readInt() != 0) {
                int length = in.readInt();
                gallery = new ArrayList<>(length);
                // Example: count 2 reads two consecutive Gallery records and keeps them in their
                // written order.
                for (int i = 0; i != length; ++i) {
                    gallery.add(Gallery.CREATOR.createFromParcel(in));
                }
            }
            String excerpt = in.readString();
            String slug = in.readString();
            String createAt = in.readString();
            String updateAt = in.readString();
            String network = in.readString();
            return new Actuality(id, title, subtitle, content, featuredImage, gallery, excerpt, slug, createAt, updateAt, network);
        }

        @Override
        public Actuality[] newArray(int size) {
            return new Actuality[size];
        }
    });

    public Actuality(String id, String title, String subtitle, String content, Gallery featuredImage, List<Gallery> gallery, String excerpt, String slug, String createAt, String updateAt, String network) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.featuredImage = featuredImage;
        this.gallery = gallery;
        this.excerpt = excerpt;
        this.slug = slug;
        this.createAt = createAt;
        this.updateAt = updateAt;
        this.network = network;
    }

    public final String getUpdateAt() {
        return this.updateAt;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreateAt() {
        return this.createAt;
    }

    public final Gallery getFeaturedImage() {
        return this.featuredImage;
    }

    public final String getId() {
        return this.id;
    }

    public final List<String> getGalleryUrls() {
        List<Gallery> list = this.gallery;
        // A null gallery gives null rather than an empty list, while an empty gallery gives an
        // empty list.
        if (list != null) {
            // collectionSizeOrDefault returns the list's size here, so the result list is presized
            // to one slot per item.
            List<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            // Each item contributes its large-size URL in list order, so three items give three
            // URLs.
            for (Gallery item : list) {
                urls.add(item.getSizes().getLarge().getUrl());
            }

            return urls;
        } else {
            return null;
        }
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    // Applies default values for the parameters flagged in the mask
    public Actuality(String id, String title, String subtitle, String content, Gallery featuredImage, List<Gallery> gallery, String excerpt, String slug, String createAt, String updateAt, String network, int mask, DefaultConstructorMarker marker) {
        // Bit n guards parameter n in declaration order, from 1 for id up to 1024 for network; a
        // set bit replaces that argument with null. Example: mask 3 nulls id and title and keeps
        // the rest.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : subtitle,
                (mask & 8) != 0 ? null : content,
                (mask & 16) != 0 ? null : featuredImage,
                (mask & 32) != 0 ? null : gallery,
                (mask & 64) != 0 ? null : excerpt,
                (mask & 128) != 0 ? null : slug,
                (mask & 256) != 0 ? null : createAt,
                (mask & 512) != 0 ? null : updateAt,
                (mask & 1024) != 0 ? null : network);
    }

    public Actuality() {
        // 2047 has all eleven bits set, so every field defaults to null.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Actuality)) {
            return false;
        } else {
            Actuality actuality = (Actuality)other;
            // Compares field by field in declaration order and stops at the first mismatch;
            // areEqual treats two nulls as equal.
            if (!Intrinsics.areEqual(this.id, actuality.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, actuality.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subtitle, actuality.subtitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.content, actuality.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.featuredImage, actuality.featuredImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gallery, actuality.gallery)) {
                return false;
            } else if (!Intrinsics.areEqual(this.excerpt, actuality.excerpt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.slug, actuality.slug)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createAt, actuality.createAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updateAt, actuality.updateAt)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.network, actuality.network);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0, matching equals, which treats two nulls as equal; the
        // running value is multiplied by 31 before each next field is added, and int overflow
        // wraps silently.
        int result = this.id == null ? 0 : this.id.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        result = result * 31 + (this.content == null ? 0 : this.content.hashCode());
        result = result * 31 + (this.featuredImage == null ? 0 : this.featuredImage.hashCode());
        result = result * 31 + (this.gallery == null ? 0 : this.gallery.hashCode());
        result = result * 31 + (this.excerpt == null ? 0 : this.excerpt.hashCode());
        result = result * 31 + (this.slug == null ? 0 : this.slug.hashCode());
        result = result * 31 + (this.createAt == null ? 0 : this.createAt.hashCode());
        result = result * 31 + (this.updateAt == null ? 0 : this.updateAt.hashCode());
        result = result * 31 + (this.network == null ? 0 : this.network.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Actuality(id=" + this.id + ", title=" + this.title + ", subtitle=" + this.subtitle + ", content=" + this.content + ", featuredImage=" + this.featuredImage + ", gallery=" + this.gallery + ", excerpt=" + this.excerpt + ", slug=" + this.slug + ", createAt=" + this.createAt + ", updateAt=" + this.updateAt + ", network=" + this.network + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeString(this.content);
        // Writes 0 for a null image, or 1 followed by a Gallery record; createFromParcel checks
        // this flag.
        if (this.featuredImage == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.featuredImage.writeToParcel(out, flags);
        }

        if (this.gallery == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The count comes before the items so the reader knows how many Gallery records to
            // read; a gallery of 2 writes 1, 2, then two records.
            out.writeInt(this.gallery.size());
            for (Gallery gallery : this.gallery) {
                gallery.writeToParcel(out, flags);
            }
        }

        // The remaining strings follow the gallery block, in the same order createFromParcel reads
        // them.
        out.writeString(this.excerpt);
        out.writeString(this.slug);
        out.writeString(this.createAt);
        out.writeString(this.updateAt);
        out.writeString(this.network);
    }
}
