/*
 * Holds an image's title and its Sizes, mapped from JSON and passable between Android components
 * as a Parcelable. The parcel layout is the title string followed directly by the Sizes record,
 * which Sizes writes itself and which is read back through Sizes.CREATOR, with no presence flag
 * for sizes.
 */
package fr.torrolix.catp.repo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Gallery implements Parcelable {
    @SerializedName("title")
    private final String title;
    @SerializedName("sizes")
    private final Sizes sizes;
    public static final Parcelable.Creator<Gallery> CREATOR = (new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Reads the title and then the Sizes record, the order writeToParcel uses; a null
            // title read back is rejected by the constructor's check.
            return new Gallery(in.readString(), Sizes.CREATOR.createFromParcel(in));
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    });

    public Gallery(String title, Sizes sizes) {
        // Throws at construction on a null title or sizes, which the writeToParcel below
        // relies on.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        this.title = title;
        this.sizes = sizes;
    }

    public final Sizes getSizes() {
        return this.sizes;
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
        } else if (!(other instanceof Gallery)) {
            return false;
        } else {
            Gallery gallery = (Gallery)other;
            if (!Intrinsics.areEqual(this.title, gallery.title)) {
                return false;
            } else {
                // sizes is compared only after the titles match; areEqual leaves the deep
                // comparison to Sizes.equals.
                return Intrinsics.areEqual(this.sizes, gallery.sizes);
            }
        }
    }

    @Override
    public int hashCode() {
        // Treats a null title or sizes as hash 0, since deserialised instances may skip the constructor.
        int result = this.title != null ? this.title.hashCode() : 0;
        return result * 31 + (this.sizes != null ? this.sizes.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Gallery(title=" + this.title + ", sizes=" + this.sizes + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        // No null flag comes before sizes, so createFromParcel always reads a Sizes record after
        // the title.
        this.sizes.writeToParcel(out, flags);
    }
}
