/*
 * Groups five Size renditions of one image (thumbnail, medium, medium_large, large and original)
 * as a Gson-mapped Parcelable. Its parcel form is the five Size records written back to back, with
 * no count or markers between them. writeToParcel and createFromParcel therefore depend on using
 * the same fixed order. Only the large rendition has a getter; all five take part in equality,
 * hashing, text output and parcelling.
 */
package fr.torrolix.catp.repo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Sizes implements Parcelable {
  public static final Parcelable.Creator<Sizes> CREATOR =
      new Parcelable.Creator<Sizes>() {
        @Override
        public Sizes createFromParcel(Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");
          // Arguments are evaluated left to right, so the five consecutive reads map to thumbnail,
          // medium, mediumLarge, large and original, which matches the write order below.
          return new Sizes(
              Size.CREATOR.createFromParcel(parcel),
              Size.CREATOR.createFromParcel(parcel),
              Size.CREATOR.createFromParcel(parcel),
              Size.CREATOR.createFromParcel(parcel),
              Size.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Sizes[] newArray(int i) {
          return new Sizes[i];
        }
      };
  @SerializedName("thumbnail")
  private final Size thumbnail;

  @SerializedName("medium")
  private final Size medium;

  @SerializedName("medium_large")
  private final Size mediumLarge;

  @SerializedName("large")
  private final Size large;

  @SerializedName("original")
  private final Size original;

  /**
   * All five arguments must be non-null, because the checks throw here. Afterwards equals,
   * hashCode and writeToParcel dereference the fields without testing them for null.
   */
  public Sizes(Size thumbnail, Size medium, Size mediumLarge, Size large, Size original) {
    Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
    Intrinsics.checkNotNullParameter(medium, "medium");
    Intrinsics.checkNotNullParameter(mediumLarge, "mediumLarge");
    Intrinsics.checkNotNullParameter(large, "large");
    Intrinsics.checkNotNullParameter(original, "original");
    this.thumbnail = thumbnail;
    this.medium = medium;
    this.mediumLarge = mediumLarge;
    this.large = large;
    this.original = original;
  }

  public final Size getLarge() {
    return this.large;
  }

  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof Sizes)) {
      return false;
    }
    Sizes sizes = (Sizes) object;
    if (!Intrinsics.areEqual(thumbnail, sizes.thumbnail)) {
      return false;
    }
    if (!Intrinsics.areEqual(medium, sizes.medium)) {
      return false;
    }
    if (!Intrinsics.areEqual(mediumLarge, sizes.mediumLarge)) {
      return false;
    }
    if (!Intrinsics.areEqual(large, sizes.large)) {
      return false;
    }
    return Intrinsics.areEqual(original, sizes.original);
  }

  public int hashCode() {
    return (((thumbnail.hashCode() * 31 + medium.hashCode()) * 31 + mediumLarge.hashCode()) * 31
        + large.hashCode()) * 31 + original.hashCode();
  }

  public String toString() {
    return "Sizes(thumbnail=" + this.thumbnail + ", medium=" + this.medium + ", mediumLarge="
        + this.mediumLarge + ", large=" + this.large + ", original=" + this.original + ')';
  }

  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "out");
    // Each Size writes its own string and two ints, so reordering these calls would shift every
    // value that createFromParcel reads back.
    this.thumbnail.writeToParcel(parcel, i);
    this.medium.writeToParcel(parcel, i);
    this.mediumLarge.writeToParcel(parcel, i);
    this.large.writeToParcel(parcel, i);
    this.original.writeToParcel(parcel, i);
  }
}
