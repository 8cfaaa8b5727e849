/*
 * Builds a station search in one of three forms on top of RequestBase, which holds the chosen
 * native request: by name near a coordinate, by coordinate alone, or by a set of station ids. The
 * setters for limit, radius and name matching reach the native request only when getNative finds
 * it has the matching type, and do nothing otherwise. enableNetworkSwitch raises the RequestFlags
 * entry for the current search form. parseResponse lowers that entry again before turning the
 * result data into a public StationSearchResult.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.StationSearchRequest;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.nokia.maps.NativeFactory;
import com.nokia.maps.NativeTypeRegistry;
import com.nokia.maps.RequestFlags;
import transit.client.core.api.request.NearbyStationSearchRequest;
import transit.client.core.api.request.RequestHandler;
import transit.client.core.api.request.StationSearchByIdsRequest;
import transit.client.core.api.request.StationSearchByLocationRequest;
import transit.client.core.api.request.StationSearchByNameRequest;
import transit.client.core.api.request.TransitRequest;
import transit.client.core.api.request.model.GeoPointData;
import transit.client.core.api.request.model.OptionalValue;
import transit.client.core.api.request.model.StationSearchResultData;

import java.util.Set;

public class StationSearchRequestImpl
  extends RequestBase<StationSearchResult, StationSearchResultData, TransitRequest>
{
  static
  {
    NativeTypeRegistry.register(StationSearchRequest.class);
  }
  
  public StationSearchRequestImpl(String appId, String appCode, String language, GeoCoordinate coordinate, String name, RequestManager.ResponseListener<StationSearchResult> listener)
  {
    // A non-null, non-empty name picks the by-name request, and anything else picks the
    // by-location one. The coordinate is read in both branches, so it must be non-null.
    super(47, name != null && !name.isEmpty() ? new StationSearchByNameRequest(appId, appCode, language, new GeoPointData(coordinate.getLatitude(), coordinate.getLongitude()), name) : new StationSearchByLocationRequest(appId, appCode, language, new GeoPointData(coordinate.getLatitude(), coordinate.getLongitude())), listener);
  }
  
  @Override
  public void setMaxResults(int maxResults)
  {
    // Only a NearbyStationSearchRequest takes a limit. For any other native request the value is
    // dropped.
    OptionalValue nearbyRequest = getNative(NearbyStationSearchRequest.class);
    if (nearbyRequest.isPresent()) {
      ((NearbyStationSearchRequest)nearbyRequest.get()).setLimit(maxResults);
    }
  }
  
  @Override
  public void enableNetworkSwitch()
  {
    setNetworkSwitch(true);
  }
  
  public void setSearchRadius(int radius)
  {
    // The radius likewise reaches only a NearbyStationSearchRequest and is ignored for every other
    // form.
    OptionalValue nearbyRequest = getNative(NearbyStationSearchRequest.class);
    if (nearbyRequest.isPresent()) {
      ((NearbyStationSearchRequest)nearbyRequest.get()).setRadius(radius);
    }
  }
  
  public void setNameMatchingMethod(StationSearchRequest.NameMatchingMethod method)
  {
    // Name matching applies only to a by-name search. For a location or id search the call has no
    // effect.
    OptionalValue nameRequest = getNative(StationSearchByNameRequest.class);
    if (nameRequest.isPresent()) {
      ((StationSearchByNameRequest)nameRequest.get()).setNameMatching(toNativeMatchingMethod(method));
    }
  }
  
  @Override
  public RequestHandler<StationSearchResultData, TransitRequest> createRequest()
  {
    return RequestHandler.create();
  }
  
  private static StationSearchByNameRequest.NameMatching toNativeMatchingMethod(StationSearchRequest.NameMatchingMethod method)
  {
    // FUZZY and STRICT map to their native counterparts, and null passes through as null. Any
    // other value throws a RuntimeException that names it.
    if (StationSearchRequest.NameMatchingMethod.FUZZY == method) {
      return StationSearchByNameRequest.NameMatching.FUZZY;
    }
    if (StationSearchRequest.NameMatchingMethod.STRICT == method) {
      return StationSearchByNameRequest.NameMatching.STRICT;
    }
    if (method != null) {
      throw new RuntimeException("Unknown value for Station NameMatchingMethod: " + method);
    }
    return null;
  }
  
  public StationSearchRequestImpl(String appId, String appCode, String language, Set<String> stationIds, RequestManager.ResponseListener<StationSearchResult> listener)
  {
    super(47, new StationSearchByIdsRequest(appId, appCode, language, stationIds), listener);
  }
  
  @Override
  public StationSearchResult parseResponse(StationSearchResultData resultData)
  {
    // The flag raised by enableNetworkSwitch is cleared first, so it stays raised only until a
    // response is parsed.
    setNetworkSwitch(false);
    StationSearchResultImpl result = new StationSearchResultImpl(resultData);
    return StationSearchResultImpl.unwrap(result);
  }
  
  private void setNetworkSwitch(boolean enabled)
  {
    // The flag follows the native request type: by-name and by-location each have their own. Every
    // other request, including a by-ids search, falls to the id flag.
    if ((this.nativeRequest instanceof StationSearchByNameRequest)) {
      RequestFlags.getInstance().setNameSearch(enabled);
    } else if ((this.nativeRequest instanceof StationSearchByLocationRequest)) {
      RequestFlags.getInstance().setLocationSearch(enabled);
    } else {
      RequestFlags.getInstance().setIdSearch(enabled);
    }
  }
  
  // Wraps the native request if it is of the given type, otherwise yields an empty value.
  private <T extends TransitRequest> OptionalValue<T> getNative(Class<T> type)
  {
    T castRequest = null;
    // isAssignableFrom also accepts subclasses of the requested type, so such a request is
    // returned cast to that type.
    if (type.isAssignableFrom(this.nativeRequest.getClass())) {
      castRequest = type.cast(this.nativeRequest);
    }
    return OptionalValue.ofNullable(castRequest);
  }
  
  public static StationSearchRequest unwrap(StationSearchRequestImpl request)
  {
    // A null input maps to null. Otherwise the factory must already be stored, because the static
    // field starts out null.
    return request != null ? factory.create(request) : null;
  }
  
  private static NativeFactory<StationSearchRequest, StationSearchRequestImpl> factory;
  
  public static void setFactory(NativeFactory<StationSearchRequest, StationSearchRequestImpl> nativeFactory)
  {
    factory = nativeFactory;
  }
}
