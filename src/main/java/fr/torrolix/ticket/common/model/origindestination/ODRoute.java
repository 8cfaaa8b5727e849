/*
 * An immutable transit route made of a short name, a long name and a colour string, read from
 * JSON. It is Serializable so it can ride inside Java-serialized trips, and Parcelable, with
 * writeToParcel and the Creator agreeing on the same three-string order. Equality, hashing and
 * toString span all three fields.
 */
package fr.torrolix.ticket.common.model.origindestination;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ODRoute implements Serializable, Parcelable {
  @SerializedName("route_short_name")
  private final String routeShortName;
  @SerializedName("route_long_name")
  private final String routeLongName;
  @SerializedName("route_color")
  private final String routeColor;

  public ODRoute(String routeShortName, String routeLongName, String routeColor) {
    this.routeShortName = routeShortName;
    this.routeLongName = routeLongName;
    this.routeColor = routeColor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof ODRoute))
      return false;

    ODRoute ODRoute = (ODRoute) o;

    // Through Intrinsics.areEqual, a null field matches only a null field.
    if (!Intrinsics.areEqual(routeShortName, ODRoute.routeShortName))
      return false;
    if (!Intrinsics.areEqual(routeLongName, ODRoute.routeLongName))
      return false;
    return Intrinsics.areEqual(routeColor, ODRoute.routeColor);
  }

  @Override
  public int hashCode() {
    // With all three fields null the hash is 0. With only routeColor set it is
    // routeColor.hashCode(), and a set routeShortName alone is multiplied by 31^2 = 961.
    int result = routeShortName != null ? routeShortName.hashCode() : 0;
    result = 31 * result + (routeLongName != null ? routeLongName.hashCode() : 0);
    result = 31 * result + (routeColor != null ? routeColor.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ODRoute(routeShortName=" + routeShortName + ", routeLongName=" + routeLongName
            + ", routeColor=" + routeColor + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // The order short name, long name, colour must stay in step with the constructor call in
    // createFromParcel.
    parcel.writeString(routeShortName);
    parcel.writeString(routeLongName);
    parcel.writeString(routeColor);
  }

  public static final Parcelable.Creator CREATOR = new ODRoute.Creator();

  public static final class Creator implements Parcelable.Creator {

    public Object[] newArray(int size) {
      return new ODRoute[size];
    }

    public Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      return new ODRoute(in.readString(), in.readString(), in.readString());
    }
  }
}
