/*
 * Top of the geocoding JSON tree that Gson fills: "Response" leads to a HEREResponse, whose views
 * hold results, each with a location that carries an address and a display position.
 */
package app.here;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HEREGeoCodeResponse {
  /* special members */
  @com.google.gson.annotations.SerializedName("Response")
  private final HEREResponse response;
  /* special members */

  /* getters, setters */
  public final HEREResponse getResponse() {
    return this.response;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREGeoCodeResponse(response=" + this.response + ")";
  }
  
  @Override
  public final int hashCode() {
    return this.response == null ? 0 : this.response.hashCode();
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREGeoCodeResponse) {
        HEREGeoCodeResponse that = (HEREGeoCodeResponse)other;
        if(Intrinsics.areEqual(this.response, that.response)) {
          /* fine */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }

  public HEREGeoCodeResponse(final HEREResponse _response) { this.response = _response; }

  // bit 0 of _mask set: the response takes its default (an empty response)
  public HEREGeoCodeResponse(final HEREResponse _response, final int _mask, final DefaultConstructorMarker _marker) { this((_mask & 1) != 0 ? new HEREResponse(null, 1, null) : _response); }

  /**
   * Mask 1 replaces the null argument with new HEREResponse(null, 1, null), which itself defaults
   * its views to an empty list. A freshly built instance therefore has a non-null response holding
   * no views.
   */
  public HEREGeoCodeResponse() { this(null, 1, null); }
  /* special members */
}
