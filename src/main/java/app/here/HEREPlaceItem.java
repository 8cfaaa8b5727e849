/*
 * One place search hit read by Gson: a "position" list of doubles and a "title", both mutable and
 * null until set, with value-based equals and hashCode.
 */
package app.here;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HEREPlaceItem {
  /* special members */
  @com.google.gson.annotations.SerializedName("position")
  private List<Double> position;

  @com.google.gson.annotations.SerializedName("title")
  private String title;
  /* special members */

  /* getters, setters */
  public final List<Double> getPosition() {
    return this.position;
  }

  public final String getTitle() {
    return this.title;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREPlaceItem(position=" + this.position + ", title=" + this.title + ")";
  }
  
  @Override
  public final int hashCode() {
    // Needs both fields to be non-null, or it throws a NullPointerException. The list hash is
    // element-based, so equal positions and titles give equal hashes.
    return this.position.hashCode() * 31 + this.title.hashCode();
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HEREPlaceItem) {
        HEREPlaceItem that = (HEREPlaceItem)other;
        // List equality goes element by element with Double.equals, so the order of the
        // coordinates matters.
        if(Intrinsics.areEqual(this.position, that.position)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.title, that.title)) {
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
