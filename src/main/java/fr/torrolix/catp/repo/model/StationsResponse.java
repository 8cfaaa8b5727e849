/*
 * Holds the list found under the stations key of a response object. The list may be null, and
 * equals, hashCode and toString all accept that case.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StationsResponse {
  @SerializedName("stations")
  private final List<Station> stations;

  public StationsResponse(List<Station> list) {
    this.stations = list;
  }

  public final List<Station> getStations() {
    return this.stations;
  }

  // Default-argument constructor: bit 1 of mask replaces the list with null.
  public StationsResponse(List list, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : list);
  }

  /**
   * The no-arg form passes mask 1 to the default-argument constructor, so the list starts null;
   * Gson can build the object through this constructor.
   */
  public StationsResponse() {
    this(null, 1, null);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof StationsResponse)) {
      return false;
    }
    StationsResponse response = (StationsResponse) object;
    return Intrinsics.areEqual(stations, response.stations);
  }

  public int hashCode() {
    List<Station> list = stations;
    // Null and an empty list hash differently: null gives 0, while an empty list gives 1 by
    // List.hashCode.
    return list == null ? 0 : list.hashCode();
  }

  public String toString() {
    return "StationsResponse(stations=" + this.stations + ')';
  }
}
