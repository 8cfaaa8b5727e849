/*
 * Wraps the single station object of a station-info JSON reply, which Gson reads into the station
 * field and getStation exposes. Equality and the text form follow that one field.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class StationInfoResponse {
  @SerializedName("station")
  private Station station;

  public final Station getStation() {
    return this.station;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof StationInfoResponse)) {
      return false;
    }
    StationInfoResponse response = (StationInfoResponse) object;
    return Intrinsics.areEqual(station, response.station);
  }

  public int hashCode() {
    return station.hashCode();
  }

  public String toString() {
    return "StationInfoResponse(station=" + this.station + ')';
  }
}
