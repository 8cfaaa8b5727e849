/*
 * Wrapper that Gson fills from a place search response, holding its "results" object; with no
 * constructor declared, the field stays null until deserialization sets it.
 */
package app.here;

import kotlin.jvm.internal.Intrinsics;

public final class HEREPlace {
  /* special members */
  @com.google.gson.annotations.SerializedName("results")
  private HEREPlaceResult results;
  /* special members */

  /* getters, setters */
  public final HEREPlaceResult getResults() {
    return this.results;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREPlace(results=" + this.results + ")";
  }
  
  @Override
  public final int hashCode() {
    // Requires results to be non-null, or it throws a NullPointerException; equals, by contrast,
    // handles null through Intrinsics.areEqual.
    return this.results.hashCode();
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREPlace) {
        HEREPlace that = (HEREPlace)other;
        if(Intrinsics.areEqual(this.results, that.results)) {
          /* fine */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }
  /* special members */
}
