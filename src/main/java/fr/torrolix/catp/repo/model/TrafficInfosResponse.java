/*
 * Carries the traffics list of a traffic reply as TrafficInfo entries. The list may be null, and
 * equals, hashCode and toString accept that. The list has no getter.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TrafficInfosResponse {
  @SerializedName("traffics")
  private final List<TrafficInfo> trafficInfos;

  public TrafficInfosResponse(List<TrafficInfo> list) {
    this.trafficInfos = list;
  }

  // Default-argument constructor: bit 1 of mask replaces the list with null.
  public TrafficInfosResponse(List list, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : list);
  }

  /**
   * Mask 1 has bit 1 set, so the list argument is discarded and trafficInfos starts null.
   */
  public TrafficInfosResponse() {
    this(null, 1, null);
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof TrafficInfosResponse)) {
      return false;
    }
    TrafficInfosResponse response = (TrafficInfosResponse) object;
    return Intrinsics.areEqual(trafficInfos, response.trafficInfos);
  }

  public int hashCode() {
    List<TrafficInfo> list = trafficInfos;
    // Null and an empty list hash differently: null gives 0, while an empty list gives 1 by
    // List.hashCode.
    return list == null ? 0 : list.hashCode();
  }

  public String toString() {
    return "TrafficInfosResponse(trafficInfos=" + this.trafficInfos + ')';
  }
}
