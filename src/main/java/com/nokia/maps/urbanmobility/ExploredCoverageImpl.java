/*
 * Converts a transit explored-coverage data record into an immutable value that holds zoom bounds,
 * a radius, and the stations and transports it covers. The constructor copies the three integers.
 * It turns each station and transport record into its public type by building the matching Impl
 * and passing it through that class's static unwrap, so the Station and Transport factories must
 * already be set. Getters hand out read-only views, and equals and hashCode cover all five fields.
 * The static factory, stored through setFactory, turns an instance into the public
 * ExploredCoverage.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeTypeRegistry;
import transit.client.core.api.request.model.ExploredCoverageData;
import transit.client.core.api.request.model.StationData;
import transit.client.core.api.request.model.TransportData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ExploredCoverageImpl
{
  static
  {
    NativeTypeRegistry.register(ExploredCoverage.class);
  }
  
  public ExploredCoverageImpl(ExploredCoverageData coverageData)
  {
    this.maxZoom = coverageData.maxZoom;
    this.minZoom = coverageData.minZoom;
    this.radius = coverageData.radius;
    Collection<StationData> stationDataList = coverageData.getStations();
    // A non-empty input gets a list presized to the input count. An empty input shares the
    // immutable empty list, which the getters only ever expose through read-only views.
    if (!stationDataList.isEmpty())
    {
      this.stations = new ArrayList<Station>(stationDataList.size());
      Iterator<StationData> stationIterator = stationDataList.iterator();
      while (stationIterator.hasNext())
      {
        StationData stationData = stationIterator.next();
        this.stations.add(StationImpl.unwrap(new StationImpl(stationData)));
      }
    }
    else
    {
      this.stations = Collections.emptyList();
    }
    Collection<TransportData> transportDataList = coverageData.getTransports();
    // This follows the same rule as for stations. An empty list still equals an empty ArrayList
    // under the List contract, so equals does not depend on which branch built the field.
    if (transportDataList.isEmpty()) {
      this.transports = Collections.emptyList();
    } else {
      this.transports = new ArrayList<Transport>(transportDataList.size());
      Iterator<TransportData> transportIterator = transportDataList.iterator();
      while (transportIterator.hasNext())
      {
        TransportData transportData = transportIterator.next();
        this.transports.add(TransportImpl.unwrap(new TransportImpl(transportData)));
      }
    }
  }
  
  public int getMaxZoom()
  {
    return this.maxZoom;
  }
  
  public Collection<Station> getStations()
  {
    return Collections.unmodifiableCollection(this.stations);
  }
  
  public int getRadius()
  {
    return this.radius;
  }
  
  public Collection<Transport> getTransports()
  {
    return Collections.unmodifiableCollection(this.transports);
  }
  
  public int getMinZoom()
  {
    return this.minZoom;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (ExploredCoverageImpl.class != other.getClass())) {
      return false;
    }
    ExploredCoverageImpl coverage = (ExploredCoverageImpl)other;
    return (this.maxZoom == coverage.maxZoom) && (this.minZoom == coverage.minZoom) && (this.radius == coverage.radius) && (this.stations.equals(coverage.stations)) && (this.transports.equals(coverage.transports));
  }
  
  @Override
  public int hashCode()
  {
    // This is a 31-multiplier fold in field order. For maxZoom 18, minZoom 10 and radius 500, the
    // first three steps give 18, 568 and 18108 before the two list hashes are mixed in.
    int i = this.maxZoom;
    i = 31 * i + this.minZoom;
    i = 31 * i + this.radius;
    i = 31 * i + this.stations.hashCode();
    i = 31 * i + this.transports.hashCode();
    return i;
  }
  
  public static void setFactory(NativeFactory<ExploredCoverage, ExploredCoverageImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
  
  public static ExploredCoverage unwrap(ExploredCoverageImpl coverage)
  {
    // A null input maps to null. Otherwise the factory must already be stored through setFactory,
    // because the static field starts out null.
    return coverage != null ? factory.create(coverage) : null;
  }
  
  private int radius;
  private List<Station> stations;
  private int minZoom;
  private Collection<Transport> transports;
  private int maxZoom;
  private static NativeFactory<ExploredCoverage, ExploredCoverageImpl> factory;
}
