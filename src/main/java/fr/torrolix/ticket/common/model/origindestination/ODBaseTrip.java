/*
 * A trip from an origin stop to a destination stop on a route, read from JSON and passed between
 * Android components by parcel; ODPaidTrip extends it. The parcel format is a presence marker
 * followed by the three fields as generic values. The nested Creator reads them back in the same
 * order.
 */
package fr.torrolix.ticket.common.model.origindestination;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ODBaseTrip implements Serializable, Parcelable {
  @SerializedName("origin")
  private ODStop departureStop;
  @SerializedName("destination")
  private ODStop arriveStop;
  @SerializedName("route")
  private ODRoute route;

  public final ODStop getArriveStop() {
    return this.arriveStop;
  }

  public final ODStop getDepartureStop() {
    return this.departureStop;
  }



  public int describeContents() {
    return 0;
  }

  /**
   * Writes the marker 1 followed by origin, destination and route. createFromParcel
   * turns a nonzero marker into a new instance holding those values, and a zero into null.
   */
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(1);
    // ODStop is not Parcelable but is Serializable through ODStation, so writeValue stores the
    // stops in serialized form, while ODRoute goes in as a Parcelable.
    parcel.writeValue(this.departureStop);
    parcel.writeValue(this.arriveStop);
    parcel.writeValue(this.route);
  }

  public static final Parcelable.Creator CREATOR = new ODBaseTrip.Creator();

  public static final class Creator implements Parcelable.Creator {

    public Object[] newArray(int size) {
      return new ODBaseTrip[size];
    }

    public Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      if (in.readInt() == 0) {
        return null;
      }
      ODBaseTrip trip = new ODBaseTrip();
      // readValue needs a class loader that can resolve ODStop and ODRoute; this class's own
      // loader covers the same package.
      ClassLoader loader = ODBaseTrip.class.getClassLoader();
      trip.departureStop = (ODStop) in.readValue(loader);
      trip.arriveStop = (ODStop) in.readValue(loader);
      trip.route = (ODRoute) in.readValue(loader);
      return trip;
    }
  }
}
