/*
 * Outer envelope of a stations-index JSON reply. Gson puts the nested response object into a
 * StationsResponse, and its getStations returns the station list, so callers go through
 * getResponse and then getStations.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class StationsIndexResponse {
  @SerializedName("response")
  private StationsResponse response;

  public final StationsResponse getResponse() {
    return this.response;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof StationsIndexResponse)) {
      return false;
    }
    StationsIndexResponse other = (StationsIndexResponse) object;
    return Intrinsics.areEqual(response, other.response);
  }

  public int hashCode() {
    return response.hashCode();
  }

  public String toString() {
    return "StationsIndexResponse(response=" + this.response + ')';
  }
}
