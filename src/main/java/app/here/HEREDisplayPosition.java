/*
 * Carries a latitude/longitude pair that Gson reads from "Latitude" and "Longitude", kept as boxed
 * Doubles so that a missing coordinate stays null.
 */
package app.here;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HEREDisplayPosition {
  /* special members */
  @com.google.gson.annotations.SerializedName("Latitude")
  private final Double latitude;

  @com.google.gson.annotations.SerializedName("Longitude")
  private final Double longitude;
  /* special members */

  /* getters, setters */
  public final Double getLatitude() {
    return this.latitude;
  }

  public final Double getLongitude() {
    return this.longitude;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREDisplayPosition(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
  }
  
  @Override
  public final int hashCode() {
    // Uses Double.hashCode of each coordinate, with null counting as 0, combined as latitude*31 +
    // longitude.
    return (this.latitude == null ? 0 : this.latitude.hashCode()) * 31 + (this.longitude == null ? 0 : this.longitude.hashCode());
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREDisplayPosition) {
        HEREDisplayPosition that = (HEREDisplayPosition)other;
        // Intrinsics.areEqual falls back to Double.equals, so NaN matches NaN but 0.0 and -0.0
        // differ.
        if(Intrinsics.areEqual(this.latitude, that.latitude)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.longitude, that.longitude)) {
          /* fall through */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }

  public HEREDisplayPosition(final Double _latitude, final Double _longitude) { this.latitude = _latitude; this.longitude = _longitude; }

  // bit i of _mask set: parameter i takes its default (null)
  public HEREDisplayPosition(final Double _latitude, final Double _longitude, final int _mask, final DefaultConstructorMarker _marker) { this((_mask & 1) != 0 ? null : _latitude, (_mask & 2) != 0 ? null : _longitude); }

  /**
   * Mask 3 sets both bits, so both coordinates default to null; callers of the getters must handle
   * null when the JSON lacked a coordinate.
   */
  public HEREDisplayPosition() { this(null, null, 3, null); }
  /* special members */
}
