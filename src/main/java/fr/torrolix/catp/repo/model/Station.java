/*
 * Describes a transit stop parsed by Gson from stop_id, name, latitude and longitude. It also
 * carries a department code that is not among the serialized names and is set afterwards through
 * setStopDepartmentCode.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import app.regions.Department;

public final class Station {
  @SerializedName("stop_id")
  private final String stopId;

  @SerializedName("name")
  private final String name;

  @SerializedName("latitude")
  private final double latitude;

  @SerializedName("longitude")
  private final double longitude;

  /**
   * Has no SerializedName annotation. The constructor seeds it with the code of
   * Department.UNKNOWN, and it keeps that value until a caller assigns another one. The setter
   * performs no null check.
   */
  private String stopDepartmentCode;

  public Station(String stopId, String name, double latitude, double longitude) {
    Intrinsics.checkNotNullParameter(stopId, "stopId");
    Intrinsics.checkNotNullParameter(name, "name");
    this.stopId = stopId;
    this.name = name;
    this.latitude = latitude;
    this.longitude = longitude;
    stopDepartmentCode = Department.UNKNOWN.getCode();
  }

  public final double getLatitude() {
    return this.latitude;
  }

  public final double getLongitude() {
    return this.longitude;
  }

  public final String getName() {
    return this.name;
  }

  public final String getStopDepartmentCode() {
    return this.stopDepartmentCode;
  }

  public final String getStopId() {
    return this.stopId;
  }

  public final void setStopDepartmentCode(String stopDepartmentCode) {
    this.stopDepartmentCode = stopDepartmentCode;
  }
}
