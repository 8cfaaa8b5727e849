/*
 * Pairs a "Relevance" score from the geocoding JSON with the matched HERELocation. Only the
 * location has a getter, while the score appears in equals, hashCode and toString.
 */
package app.here;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HEREResult {
  /* special members */
  @com.google.gson.annotations.SerializedName("Relevance")
  private final Float relevance;

  @com.google.gson.annotations.SerializedName("Location")
  private final HERELocation location;
  /* special members */

  /* getters, setters */
  public final HERELocation getLocation() {
    return this.location;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREResult(relevance=" + this.relevance + ", location=" + this.location + ")";
  }
  
  @Override
  public final int hashCode() {
    return (this.relevance == null ? 0 : this.relevance.hashCode()) * 31 + (this.location == null ? 0 : this.location.hashCode());
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREResult) {
        HEREResult that = (HEREResult)other;
        // Relevance is a boxed Float, so Float.equals applies: NaN equals NaN, and 0.0f differs
        // from -0.0f.
        if(Intrinsics.areEqual(this.relevance, that.relevance)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.location, that.location)) {
          /* fine */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }

  public HEREResult(final Float _relevance, final HERELocation _location) { this.relevance = _relevance; this.location = _location; }

  // bit i of _mask set: parameter i takes its default
  public HEREResult(final Float _relevance, final HERELocation _location, final int _mask, final DefaultConstructorMarker _marker) { this((_mask & 1) != 0 ? Float.valueOf(0.0F) : _relevance, (_mask & 2) != 0 ? new HERELocation(null, null, null, null, 15, null) : _location); }

  /**
   * Mask 3 sets both bits, so relevance becomes 0.0f and the location becomes a HERELocation built
   * with mask 15. That location's id and type are "", its coordinates are null and its address
   * fields are "".
   */
  public HEREResult() { this(null, null, 3, null); }
  /* special members */
}
