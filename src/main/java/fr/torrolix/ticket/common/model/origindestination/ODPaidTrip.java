/*
 * A trip that also carries two seat counts, one under the seats_prm key. Unlike its parent, it
 * parcels itself as a single Java-serialized object, so the inherited stops, the route and both
 * counts travel together.
 */
package fr.torrolix.ticket.common.model.origindestination;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ODPaidTrip extends ODBaseTrip {
  @SerializedName("seats")
  private Integer seats;

  @SerializedName("seats_prm")
  private Integer seatsPrm;

  /**
   * Writes the marker 1, which ODPaidTrip.Creator checks, then the whole trip as serialized.
   */
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(1);
    parcel.writeSerializable(this);
  }

  /**
   * Declaring CREATOR again here means an ODPaidTrip unparcels through this Creator rather than
   * through ODBaseTrip's.
   */
  public static final Parcelable.Creator CREATOR = new ODPaidTrip.Creator();

  public static final class Creator implements Parcelable.Creator {

    public Object[] newArray(int size) {
      return new ODPaidTrip[size];
    }

    public Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      return in.readInt() != 0 ? (ODPaidTrip) in.readSerializable() : null;
    }
  }
}
