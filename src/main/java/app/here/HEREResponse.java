/*
 * Holds the "View" array of a geocoding response as a list of HEREView, sitting between
 * HEREGeoCodeResponse and the per-view results.
 */
package app.here;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HEREResponse {
  /* special members */
  @com.google.gson.annotations.SerializedName("View")
  private final List<HEREView> views;
  /* special members */

  /* getters, setters */
  public final List<HEREView> getViews() {
    return this.views;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREResponse(view=" + this.views + ")";
  }
  
  @Override
  public final int hashCode() {
    // A null list hashes to 0, while the empty default list hashes to 1 under the List contract;
    // equals also tells the two apart.
    return this.views == null ? 0 : this.views.hashCode();
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREResponse) {
        HEREResponse that = (HEREResponse)other;
        if(Intrinsics.areEqual(this.views, that.views)) {
          /* fine */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }
  
  public HEREResponse(List<HEREView> _pViews) { this.views = _pViews; }

  // bit 0 of _mask set: the views take their default (an empty list)
  public HEREResponse(final List<HEREView> _pViews, final int _mask, final DefaultConstructorMarker _marker) { this((_mask & 1) != 0 ? CollectionsKt.emptyList() : _pViews); }

  /**
   * Mask 1 swaps the null argument for CollectionsKt.emptyList(), so a default instance never has
   * null views.
   */
  public HEREResponse() { this(null, 1, null); }
  /* special members */
}
