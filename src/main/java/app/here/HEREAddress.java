/*
 * Holds one postal address that Gson reads from a geocoding result, with nine string fields bound
 * to capitalized JSON keys such as "Label" and "PostalCode". Only the label has a getter; the
 * other fields appear only in toString, equals and hashCode, which all walk the nine fields in the
 * same order. The no-arg constructor goes through the mask constructor, so every field starts as
 * an empty string rather than null.
 */
package app.here;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HEREAddress {
  /* special members */
  @com.google.gson.annotations.SerializedName("Label")
  private final String label;

  @com.google.gson.annotations.SerializedName("Country")
  private final String country;

  @com.google.gson.annotations.SerializedName("State")
  private final String state;

  @com.google.gson.annotations.SerializedName("County")
  private final String county;

  @com.google.gson.annotations.SerializedName("City")
  private final String city;

  @com.google.gson.annotations.SerializedName("District")
  private final String district;

  @com.google.gson.annotations.SerializedName("Street")
  private final String street;

  @com.google.gson.annotations.SerializedName("HouseNumber")
  private final String houseNumber;

  @com.google.gson.annotations.SerializedName("PostalCode")
  private final String postalCode;
  /* special members */

  /* getters, setters */
  public final String getLabel() {
    // Returns the stored value unchanged; it is "" after the no-arg constructor unless the JSON
    // supplied a label, while the primary constructor can leave it null.
    return this.label;
  }
  /* getters, setters */

  /* special members */
  @Override
  public final String toString() {
    return "HEREAddress(label=" + this.label + ", country=" + this.country + ", state=" + this.state + ", county=" + this.county + ", city=" + this.city + ", district=" + this.district + ", street=" + this.street + ", houseNumber=" + this.houseNumber + ", postalCode=" + this.postalCode + ")";
  }
  
  @Override
  public final int hashCode() {
    // Folds the nine fields left to right with multiplier 31, and a null field counts as 0; since
    // "".hashCode() is also 0, a default instance and one with all fields null both hash to 0,
    // even though equals tells them apart.
    return ((((((((this.label == null ? 0 : this.label.hashCode()) * 31 + (this.country == null ? 0 : this.country.hashCode())) * 31 + (this.state == null ? 0 : this.state.hashCode())) * 31 + (this.county == null ? 0 : this.county.hashCode())) * 31 + (this.city == null ? 0 : this.city.hashCode())) * 31 + (this.district == null ? 0 : this.district.hashCode())) * 31 + (this.street == null ? 0 : this.street.hashCode())) * 31 + (this.houseNumber == null ? 0 : this.houseNumber.hashCode())) * 31 + (this.postalCode == null ? 0 : this.postalCode.hashCode());
  }
  
  @Override
  public boolean equals(final Object other) {
    // The same reference returns true at once. Otherwise the other object must be a HEREAddress,
    // and each field is compared in declaration order with Intrinsics.areEqual, which treats two
    // nulls as equal. The method returns false at the first mismatch.
    if(this != other) {
      if(other instanceof HEREAddress) {
        HEREAddress that = (HEREAddress)other;
        if(Intrinsics.areEqual(this.label, that.label)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.country, that.country)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.state, that.state)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.county, that.county)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.city, that.city)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.district, that.district)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.street, that.street)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.houseNumber, that.houseNumber)) {
          /* fall through */
        }
        else { return false; }
        if(Intrinsics.areEqual(this.postalCode, that.postalCode)) {
          /* fall through */
        }
        else { return false; }
      }
      else { return false; }
    }
    return true;
  }

  /**
   * Stores the arguments as given, nulls included, with no checks.
   */
  public HEREAddress(final String _label, final String _country, final String _state, final String _county, final String _city, final String _district, final String _street, final String _houseNumber, final String _postalCode) { this.label = _label; this.country = _country; this.state = _state; this.county = _county; this.city = _city; this.district = _district; this.street = _street; this.houseNumber = _houseNumber; this.postalCode = _postalCode; }

  // bit i of _mask set: parameter i takes its default (an empty string)
  public HEREAddress(final String _label, final String _country, final String _state, final String _county, final String _city, final String _district, final String _street, final String _houseNumber, final String _postalCode, final int _mask, final DefaultConstructorMarker _marker) { this((_mask & 1) != 0 ? "" : _label, (_mask & 2) != 0 ? "" : _country, (_mask & 4) != 0 ? "" : _state, (_mask & 8) != 0 ? "" : _county, (_mask & 0x10) != 0 ? "" : _city, (_mask & 0x20) != 0 ? "" : _district, (_mask & 0x40) != 0 ? "" : _street, (_mask & 0x80) != 0 ? "" : _houseNumber, (_mask & 0x100) == 0 ? _postalCode : ""); }

  /**
   * 511 is 0x1FF, which sets bits 0 through 8, so all nine parameters are replaced by "" and the
   * null arguments are ignored. Gson uses a no-arg constructor when one is present, so JSON keys
   * that are absent keep the empty string.
   */
  public HEREAddress() { this(null, null, null, null, null, null, null, null, null, 511, null); }
  /* special members */
}
