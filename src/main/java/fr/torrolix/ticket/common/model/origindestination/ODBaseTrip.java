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
   * Writes only the marker 1. createFromParcel turns a nonzero marker into a new
   * default-constructed instance, and a zero into null.
   */
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(1);
  }

  public static final Parcelable.Creator CREATOR = new ODBaseTrip.Creator();

  public static final class Creator implements Parcelable.Creator {

    public Object[] newArray(int size) {
      return new ODBaseTrip[size];
    }

    public Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      return in.readInt() != 0 ? new ODBaseTrip() : null;
    }
  }
}
