/*
 * Holds the "items" list of place hits, which Gson reads into HEREPlaceItem objects; the list is
 * null until deserialization sets it.
 */
package app.here;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HEREPlaceResult {
  /* special members */
  @com.google.gson.annotations.SerializedName("items")
  private List<HEREPlaceItem> items;
  /* special members */

  /* getters, setters */
  public final List<HEREPlaceItem> getItems() {
    return this.items;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREPlaceResult(items=" + this.items + ")";
  }
  
  @Override
  public final int hashCode() {
    // Throws a NullPointerException when items is null. Otherwise the list hash combines each
    // HEREPlaceItem.hashCode, which needs that item's fields to be non-null.
    return this.items.hashCode();
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREPlaceResult) {
        HEREPlaceResult that = (HEREPlaceResult)other;
        if(Intrinsics.areEqual(this.items, that.items)) {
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
