/*
 * Adds a name and a visibility flag to the place-based StationBase, both taken from a station data
 * record. Instances are turned into public Station objects through the factory stored by
 * setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeTypeRegistry;
import transit.client.core.api.request.model.StationData;

public class StationImpl extends StationBase
{
  static
  {
    NativeTypeRegistry.register(Station.class);
  }
  
  public StationImpl(StationData stationData)
  {
    super(stationData.place);
    // An absent name becomes the empty string, which lets equals and hashCode use it without null
    // checks.
    this.name = stationData.name.orElse("");
    this.visible = stationData.visible;
  }
  
  public static Station unwrap(StationImpl station)
  {
    return station != null ? factory.create(station) : null;
  }
  
  public static void setFactory(NativeFactory<Station, StationImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    // The getClass test means a subclass instance, such as one with a departure board, never
    // equals a plain station. After that, the base fields, name and visibility must all match.
    if ((other == null) || (getClass() != other.getClass())) {
      return false;
    }
    if (!super.equals(other)) {
      return false;
    }
    StationImpl station = (StationImpl)other;
    return (this.name.equals(station.name)) && (this.visible == station.visible);
  }
  
  @Override
  public int hashCode()
  {
    int i = super.hashCode();
    i = 31 * i + this.name.hashCode();
    i = 31 * i + (this.visible ? 1 : 0);
    return i;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public boolean isVisible()
  {
    return this.visible;
  }
  
  private String name;
  private boolean visible;
  private static NativeFactory<Station, StationImpl> factory;
}
