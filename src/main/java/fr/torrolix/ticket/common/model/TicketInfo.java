/*
 * Holds a ticket's fleet id, its validity window and a separate validation window as raw strings,
 * plus a time-zone string. It is filled from JSON through the serialized names and passed between
 * Android components as a Parcelable. Every field is final and set once by the constructor. The
 * constructor's parameter order is also the order in which writeToParcel writes and CREATOR reads.
 * equals, hashCode and toString all cover the same six fields, so two instances holding the same
 * strings compare equal and hash alike.
 */
package fr.torrolix.ticket.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TicketInfo implements Parcelable {

  @SerializedName("fleetId")
  private final String fleetId;
  /**
   * The JSON keys startDate and endDate fill the validation window, while ticketStartDate and
   * ticketEndDate fill the ticket window; the Java names do not mirror the keys.
   */
  @SerializedName("startDate")
  private final String validationStartDate;
  @SerializedName("endDate")
  private final String validationEndDate;
  @SerializedName("ticketEndDate")
  private final String ticketEndDate;
  @SerializedName("ticketStartDate")
  private final String ticketStartDate;
  @SerializedName("timezone")
  private final String timeZone;

  /**
   * validationEndDate comes first here, not fleetId, and writeToParcel and createFromParcel both
   * depend on this exact order.
   */
  public TicketInfo(String validationEndDate, String fleetId, String validationStartDate,
          String ticketEndDate, String ticketStartDate, String timeZone) {
    this.validationEndDate = validationEndDate;
    this.fleetId = fleetId;
    this.validationStartDate = validationStartDate;
    this.ticketEndDate = ticketEndDate;
    this.ticketStartDate = ticketStartDate;
    this.timeZone = timeZone;
  }

  public String getFleetId() {
    return fleetId;
  }

  public String getTicketEndDate() {
    return ticketEndDate;
  }

  public String getTicketStartDate() {
    return ticketStartDate;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public String getValidationEndDate() {
    return validationEndDate;
  }

  public String getValidationStartDate() {
    return validationStartDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof TicketInfo))
      return false;

    TicketInfo that = (TicketInfo) o;

    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null field
    // matches only a null field.
    if (!Intrinsics.areEqual(validationEndDate, that.validationEndDate))
      return false;
    if (!Intrinsics.areEqual(fleetId, that.fleetId))
      return false;
    if (!Intrinsics.areEqual(validationStartDate, that.validationStartDate))
      return false;
    if (!Intrinsics.areEqual(ticketEndDate, that.ticketEndDate))
      return false;
    if (!Intrinsics.areEqual(ticketStartDate, that.ticketStartDate))
      return false;
    return Intrinsics.areEqual(timeZone, that.timeZone);
  }

  @Override
  public int hashCode() {
    // Each null field contributes 0 before the next multiply by 31. With only timeZone set the
    // result is timeZone.hashCode(); with only validationEndDate set it is that hash times 31^5 =
    // 28629151, wrapping on int overflow.
    int result = validationEndDate != null ? validationEndDate.hashCode() : 0;
    result = 31 * result + (fleetId != null ? fleetId.hashCode() : 0);
    result = 31 * result + (validationStartDate != null ? validationStartDate.hashCode() : 0);
    result = 31 * result + (ticketEndDate != null ? ticketEndDate.hashCode() : 0);
    result = 31 * result + (ticketStartDate != null ? ticketStartDate.hashCode() : 0);
    result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TicketInfo(validationEndDate=" + validationEndDate + ", fleetId=" + fleetId
            + ", validationStartDate=" + validationStartDate + ", ticketEndDate=" + ticketEndDate
            + ", ticketStartDate=" + ticketStartDate + ", timeZone=" + timeZone + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    // The strings are written in constructor-parameter order. Java evaluates the six readString
    // calls in createFromParcel left to right, so each value returns to the same field, and
    // reordering either side silently swaps fields.
    parcel.writeString(validationEndDate);
    parcel.writeString(fleetId);
    parcel.writeString(validationStartDate);
    parcel.writeString(ticketEndDate);
    parcel.writeString(ticketStartDate);
    parcel.writeString(timeZone);
  }

  /**
   * Android finds this public static field by name when it unparcels a TicketInfo.
   */
  public static final Parcelable.Creator CREATOR = new TicketInfo.Creator();

  public static final class Creator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
      return new TicketInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
      Intrinsics.checkParameterIsNotNull(in, "in");
      return new TicketInfo(in.readString(), in.readString(), in.readString(), in.readString(),
              in.readString(), in.readString());
    }
  }
}
