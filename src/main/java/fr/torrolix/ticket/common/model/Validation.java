/*
 * Holds one validation record read from JSON: a start, an end, an id and a fleet id, with value
 * equality over all four. No constructor or setter is declared, so instances get their values by
 * reflection, as Gson does.
 */
package fr.torrolix.ticket.common.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Validation {
  @SerializedName("endingAt")
  private String endingAt;

  /**
   * Typed as Object, so the runtime type is whatever Gson picks for the JSON value: a Double for a
   * number, a String for text. A fleet id of 3 and one of "3" therefore compare unequal.
   */
  @SerializedName("fleetId")
  private Object fleetId;

  @SerializedName("id")
  private String id;

  @SerializedName("startingAt")
  private String startingAt;

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof Validation))
      return false;

    Validation that = (Validation) o;

    if (!Intrinsics.areEqual(endingAt, that.endingAt))
      return false;
    if (!Intrinsics.areEqual(fleetId, that.fleetId))
      return false;
    if (!Intrinsics.areEqual(id, that.id))
      return false;
    return Intrinsics.areEqual(startingAt, that.startingAt);
  }

  @Override
  public int hashCode() {
    int result = endingAt != null ? endingAt.hashCode() : 0;
    result = 31 * result + (fleetId != null ? fleetId.hashCode() : 0);
    result = 31 * result + (id != null ? id.hashCode() : 0);
    result = 31 * result + (startingAt != null ? startingAt.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Validation(endingAt=" + endingAt + ", fleetId=" + fleetId + ", id=" + id
            + ", startingAt=" + startingAt + ")";
  }
}
