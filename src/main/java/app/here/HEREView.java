/*
 * One entry of the geocoding "View" array, read by Gson: a "_type" string, a numeric "ViewId" and
 * the "Result" list of scored matches. Only the result list has a getter; the type and id feed
 * equals, hashCode and toString.
 */
package app.here;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HEREView {
  /* special members */
  @com.google.gson.annotations.SerializedName("_type")
  private final String type;

  @com.google.gson.annotations.SerializedName("ViewId")
  private final Integer viewId;

  @com.google.gson.annotations.SerializedName("Result")
  private final List<HEREResult> result;
  /* special members */

  /* getters, setters */
  public final List<HEREResult> getResult() {
    return this.result;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREView(type=" + this.type + ", viewId=" + this.viewId + ", result=" + this.result + ")";
  }
  
  @Override
  public final int hashCode() {
    // Hashes type, viewId and result in that order with multiplier 31, with null counting as 0;
    // the list part delegates to each HEREResult.hashCode.
    return ((this.type == null ? 0 : this.type.hashCode()) * 31 + (this.viewId == null ? 0 : this.viewId.hashCode())) * 31 + (this.result == null ? 0 : this.result.hashCode());
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREView) {
        HEREView that = (HEREView)other;
        if(Intrinsics.areEqual(this.type, that.type)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.viewId, that.viewId)) {
          /* fall through */
        }
        else { return false; }
        // List equality compares results pairwise in order, so the same matches in a different
        // order make two views unequal.
        if(Intrinsics.areEqual(this.result, that.result)) {
          /* fine */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }

  public HEREView(final String _type, final Integer _viewId, final List<HEREResult> _result) { this.type = _type; this.viewId = _viewId; this.result = _result; }

  // bit i of _mask set: parameter i takes its default
  public HEREView(final String _type, final Integer _viewId, final List<HEREResult> _result, final int _mask, final DefaultConstructorMarker _marker) { this((_mask & 1) != 0 ? "" : _type, (_mask & 2) != 0 ? Integer.valueOf(0) : _viewId, (_mask & 4) != 0 ? CollectionsKt.emptyList() : _result); }

  /**
   * Mask 7 sets bits 0 to 2, giving type "", viewId 0 and an empty result list, so getResult does
   * not return null on a default instance.
   */
  public HEREView() { this(null, null, null, 7, null); }
  /* special members */
}
