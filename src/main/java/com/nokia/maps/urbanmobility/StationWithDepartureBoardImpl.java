/*
 * Extends StationImpl with a departure board. The station fields come from the same data record
 * through the parent constructor, and the board is converted through DepartureBoardImpl.unwrap. It
 * keeps its own factory, set through setStationWithDepartureBoardFactory, separate from the plain
 * station factory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeTypeRegistry;
import transit.client.core.api.request.model.StationWithBoardData;

public class StationWithDepartureBoardImpl
  extends StationImpl
{
  static
  {
    NativeTypeRegistry.register(StationWithDepartureBoard.class);
  }
  
  public StationWithDepartureBoardImpl(StationWithBoardData stationData)
  {
    super(stationData);
    this.departureBoard = DepartureBoardImpl.unwrap(new DepartureBoardImpl(stationData.getDepartureBoard()));
  }
  
  public static StationWithDepartureBoard unwrap(StationWithDepartureBoardImpl station)
  {
    // This uses the factory set by setStationWithDepartureBoardFactory, not the one
    // StationImpl.setFactory stores. A null input maps to null.
    return station != null ? factory.create(station) : null;
  }
  
  public static void setStationWithDepartureBoardFactory(NativeFactory<StationWithDepartureBoard, StationWithDepartureBoardImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    // The exact-class test means a plain station never equals one with a board. The inherited
    // check then compares the base fields, name and visibility before the board is compared.
    if ((other == null) || (StationWithDepartureBoardImpl.class != other.getClass())) {
      return false;
    }
    StationWithDepartureBoardImpl station = (StationWithDepartureBoardImpl)other;
    return (super.equals(station)) && (this.departureBoard.equals(station.departureBoard));
  }
  
  @Override
  public int hashCode()
  {
    int i = super.hashCode();
    // The board is dereferenced without a null check, so every instance needs one.
    i = 31 * i + this.departureBoard.hashCode();
    return i;
  }
  
  public DepartureBoard getDepartureBoard()
  {
    return this.departureBoard;
  }
  
  private DepartureBoard departureBoard;
  private static NativeFactory<StationWithDepartureBoard, StationWithDepartureBoardImpl> factory;
}
