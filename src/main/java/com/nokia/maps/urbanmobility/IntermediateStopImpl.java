/*
 * Represents one intermediate stop on a transit route, built from a data record: a station,
 * optional departure and arrival times, and optional real-time info. The constructor always
 * converts the station through StationImpl.unwrap, leaves absent times as null, and converts
 * real-time info only when it is present. Date getters hand out copies, and equals and hashCode
 * handle the three optional fields null-safely. unwrap turns an instance into the public
 * IntermediateStop through the stored factory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeObjectCache;
import com.nokia.maps.NativeTypeRegistry;
import transit.client.core.api.request.model.IntermediateStopData;

import java.util.Date;

public class IntermediateStopImpl
{
  static
  {
    NativeTypeRegistry.register(IntermediateStop.class);
  }
  
  public IntermediateStopImpl(IntermediateStopData stopData)
  {
    this.station = StationImpl.unwrap(new StationImpl(stopData.station));
    // Absent optional times are stored as null, which the getters, equals and hashCode all handle.
    this.departureTime = stopData.departureTime.orElse(null);
    this.arrivalTime = stopData.arrivalTime.orElse(null);
    // Real-time info is converted only when present, so a missing value stays null instead of
    // being wrapped.
    this.realTimeInfo = (stopData.realTimeInfo.isPresent() ? RealTimeInfoImpl.unwrap(new RealTimeInfoImpl(stopData.realTimeInfo.get())) : null);
  }
  
  public Date getArrivalTime()
  {
    // A new Date is returned on each call, so a caller that changes it with setTime cannot alter
    // the time held by this stop.
    return this.arrivalTime != null ? new Date(this.arrivalTime.getTime()) : null;
  }
  
  public Date getDepartureTime()
  {
    return this.departureTime != null ? new Date(this.departureTime.getTime()) : null;
  }
  
  public RealTimeInfo getRealTimeInfo()
  {
    return this.realTimeInfo;
  }
  
  public Station getStation()
  {
    return this.station;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (IntermediateStopImpl.class != other.getClass())) {
      return false;
    }
    IntermediateStopImpl stop = (IntermediateStopImpl)other;
    // The station is compared without a null check, so every instance needs one. The remaining
    // three fields may be null on either side.
    if (!this.station.equals(stop.station)) {
      return false;
    }
    if (this.departureTime != null ? !this.departureTime.equals(stop.departureTime) : stop.departureTime != null) {
      return false;
    }
    if (this.arrivalTime != null ? !this.arrivalTime.equals(stop.arrivalTime) : stop.arrivalTime != null) {
      return false;
    }
    return this.realTimeInfo != null ? this.realTimeInfo.equals(stop.realTimeInfo) : stop.realTimeInfo == null;
  }
  
  @Override
  public int hashCode()
  {
    int i = this.station.hashCode();
    i = 31 * i + (this.departureTime != null ? this.departureTime.hashCode() : 0);
    i = 31 * i + (this.arrivalTime != null ? this.arrivalTime.hashCode() : 0);
    i = 31 * i + (this.realTimeInfo != null ? this.realTimeInfo.hashCode() : 0);
    return i;
  }
  
  public static void setFactory(NativeObjectCache<IntermediateStop, IntermediateStopImpl> objectCache, NativeFactory<IntermediateStop, IntermediateStopImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
  
  public static IntermediateStop unwrap(IntermediateStopImpl stop)
  {
    // A null input maps to null. Otherwise the factory must already be stored, because the static
    // field starts out null.
    return stop != null ? factory.create(stop) : null;
  }
  
  private Date arrivalTime;
  private Station station;
  private Date departureTime;
  private RealTimeInfo realTimeInfo;
  private static NativeFactory<IntermediateStop, IntermediateStopImpl> factory;
}
