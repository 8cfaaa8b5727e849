/*
 * Converts station search result data into an immutable result of public stations and transports.
 * Stations are read by iterating the data record itself, and transports come from its
 * getTransports. Each entry becomes a public object by constructing StationImpl or TransportImpl
 * and passing it through that class's unwrap, so both factories must be set beforehand. Getters
 * return read-only views, and equals and hashCode compare the two collections.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeTypeRegistry;
import transit.client.core.api.request.model.StationData;
import transit.client.core.api.request.model.StationSearchResultData;
import transit.client.core.api.request.model.TransportData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StationSearchResultImpl
{
  static
  {
    NativeTypeRegistry.register(StationSearchResult.class);
  }
  
  public StationSearchResultImpl(StationSearchResultData resultData)
  {
    // An empty result shares the immutable empty list. Otherwise stations go into a growing
    // ArrayList in the data's iteration order, which getStations keeps as a List.
    if (resultData.isEmpty()) {
      this.stations = Collections.emptyList();
    } else {
      this.stations = new ArrayList<Station>();
      Iterator<StationData> stationIterator = resultData.iterator();
      while (stationIterator.hasNext())
      {
        StationData stationData = stationIterator.next();
        this.stations.add(StationImpl.unwrap(new StationImpl(stationData)));
      }
    }
    Collection<TransportData> transportDataList = resultData.getTransports();
    // Transports follow an empty-or-presized rule: the shared empty list for no entries, otherwise
    // an ArrayList sized to the input.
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
  
  public List<Station> getStations()
  {
    return Collections.unmodifiableList(this.stations);
  }
  
  public Collection<Transport> getTransports()
  {
    return Collections.unmodifiableCollection(this.transports);
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (StationSearchResultImpl.class != other.getClass())) {
      return false;
    }
    StationSearchResultImpl result = (StationSearchResultImpl)other;
    return (this.stations.equals(result.stations)) && (this.transports.equals(result.transports));
  }
  
  @Override
  public int hashCode()
  {
    // For example, with both collections empty each hashes to 1 under the List contract, giving 31
    // * 1 + 1 = 32.
    int i = this.stations.hashCode();
    i = 31 * i + this.transports.hashCode();
    return i;
  }
  
  public static void setFactory(NativeFactory<StationSearchResult, StationSearchResultImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
  
  public static StationSearchResult unwrap(StationSearchResultImpl result)
  {
    // A null input maps to null. Otherwise the factory set with setFactory must already be in
    // place.
    return result != null ? factory.create(result) : null;
  }
  
  private List<Station> stations;
  private Collection<Transport> transports;
  private static NativeFactory<StationSearchResult, StationSearchResultImpl> factory;
}
