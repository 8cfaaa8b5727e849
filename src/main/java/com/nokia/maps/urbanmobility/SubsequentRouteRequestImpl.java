/*
 * Requests further routes following an earlier route result, identified by that result's context
 * id and route id, with a chosen direction and route count.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;
import transit.client.core.api.request.RouteRequest;
import transit.client.core.api.request.SubsequentRouteRequest;

public class SubsequentRouteRequestImpl
  extends RouteRequestBase<SubsequentRouteRequest>
{
  public SubsequentRouteRequestImpl(String appId, String appCode, String language, RoutePlan routePlan, RouteResultImpl previousResult, UMRouter.SubsequentRouteType routeType, int count, RequestManager.ResponseListener<RouteResultImpl> listener)
  {
    super(new SubsequentRouteRequest(appId, appCode, language, previousResult.getContextId(), previousResult.getRouteId()), routePlan, listener);
    // EARLIER maps to BACKWARD. Any other value, null included, maps to FORWARD.
    this.nativeRequest.setDirection(routeType == UMRouter.SubsequentRouteType.EARLIER ? RouteRequest.Direction.BACKWARD : RouteRequest.Direction.FORWARD);
    this.nativeRequest.setRouteCount(count);
  }
  
  @Override
  public void setMaxResults(int count)
  {
    // This overwrites the count given to the constructor, so the last call wins.
    this.nativeRequest.setRouteCount(count);
  }
}
