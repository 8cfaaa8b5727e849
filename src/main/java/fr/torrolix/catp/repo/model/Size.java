/*
 * Holds one image rendition: its URL and its pixel width and height. Gson fills it from JSON
 * through the serialized names, and it passes between Android components as a Parcelable. The
 * parcel layout is one string followed by two ints, and createFromParcel reads them back in that
 * same order, so the two methods must change together.
 */
package fr.torrolix.catp.repo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Size implements Parcelable {
  public static final Parcelable.Creator<Size> CREATOR =
      new Parcelable.Creator<Size>() {
        @Override
        public Size createFromParcel(Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");
          // Java evaluates the arguments left to right, so the reads come back as url, width and
          // height in the order writeToParcel wrote them; the first int becomes width.
          return new Size(parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public Size[] newArray(int i) {
          return new Size[i];
        }
      };
  @SerializedName("url")
  private final String url;

  @SerializedName("width")
  private final int width;

  @SerializedName("height")
  private final int height;

  public Size(String url, int width, int height) {
    Intrinsics.checkNotNullParameter(url, "url");
    this.url = url;
    this.width = width;
    this.height = height;
  }

  public final String getUrl() {
    return this.url;
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getWidth() {
    return this.width;
  }

  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof Size)) {
      return false;
    }
    Size size = (Size) object;
    if (!Intrinsics.areEqual(url, size.url)) {
      return false;
    }
    if (width != size.width) {
      return false;
    }
    return height == size.height;
  }

  public int hashCode() {
    // Example: with a url hash of h, width 100 and height 50, the result is (h*31+100)*31+50, and
    // int overflow simply wraps.
    return (((url.hashCode() * 31) + width) * 31) + height;
  }

  public String toString() {
    return "Size(url=" + this.url + ", width=" + this.width + ", height=" + this.height + ')';
  }

  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "out");
    parcel.writeString(this.url);
    parcel.writeInt(this.width);
    parcel.writeInt(this.height);
  }
}
