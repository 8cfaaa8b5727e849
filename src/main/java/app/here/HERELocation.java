/*
 * Describes one matched location from the geocoding JSON: an id string and a type string, plus
 * nested display position and address objects, all read by Gson from capitalized keys. Getters
 * exist for the id, the position and the address but not for the type. Equals, hashCode and
 * toString cover all four fields in declaration order. The no-arg constructor fills every field
 * with a non-null default, so nested lookups start from real objects.
 */
package app.here;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HERELocation {
  /* special members */
  @com.google.gson.annotations.SerializedName("LocationId")
  private final String locationId;

  @com.google.gson.annotations.SerializedName("LocationType")
  private final String locationType;

  @com.google.gson.annotations.SerializedName("DisplayPosition")
  private final HEREDisplayPosition displayPosition;

  @com.google.gson.annotations.SerializedName("Address")
  private final HEREAddress address;
  /* special members */

  /* getters, setters */
  public final HEREAddress getAddress() {
    return this.address;
  }

  public final HEREDisplayPosition getDisplayPosition() {
    return this.displayPosition;
  }

  public final String getLocationId() {
    return this.locationId;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HERELocation(locationId=" + this.locationId + ", locationType=" + this.locationType + ", displayPosition=" + this.displayPosition + ", address=" + this.address + ")";
  }
  
  @Override
  public final int hashCode() {
    // Combines the four field hashes with multiplier 31, with null counting as 0, and delegates to
    // HEREDisplayPosition.hashCode and HEREAddress.hashCode for the nested objects.
    return (((this.locationId == null ? 0 : this.locationId.hashCode()) * 31 + (this.locationType == null ? 0 : this.locationType.hashCode())) * 31 + (this.displayPosition == null ? 0 : this.displayPosition.hashCode())) * 31 + (this.address == null ? 0 : this.address.hashCode());
  }
  
  @Override
  public boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof HERELocation) {
        HERELocation that = (HERELocation)other;
        if(Intrinsics.areEqual(this.locationId, that.locationId)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.locationType, that.locationType)) {
          /* fall through */
        }
        else { return false; }
        // Nested objects are compared with their own equals, so two locations match only when both
        // coordinates and all nine address fields also match.
        if(Intrinsics.areEqual(this.displayPosition, that.displayPosition)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.address, that.address)) {
          /* fall through */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }

  public HERELocation(final String _locationId, final String _locationType, final HEREDisplayPosition _displayPosition, final HEREAddress _address) { this.locationId = _locationId; this.locationType = _locationType; this.displayPosition = _displayPosition; this.address = _address; }

  // bit i of _mask set: parameter i takes its default
  public HERELocation(final String _locationId, final String _locationType, final HEREDisplayPosition _displayPosition, final HEREAddress _address, final int _mask, final DefaultConstructorMarker _marker) { this((_mask & 1) != 0 ? "" : _locationId, (_mask & 2) == 0 ? _locationType : "", (_mask & 4) != 0 ? new HEREDisplayPosition(null, null, 3, null) : _displayPosition, (_mask & 8) != 0 ? new HEREAddress(null, null, null, null, null, null, null, null, null, 511, null) : _address); }

  /**
   * 15 sets bits 0 to 3. The id and type become "", the display position gets null coordinates via
   * mask 3, and the address gets all nine fields "" via mask 511. The mask constructor tests bit 1
   * with == 0, but it picks the same values.
   */
  public HERELocation() { this(null, null, null, null, 15, null); }
  /* special members */
}
