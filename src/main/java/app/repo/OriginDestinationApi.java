/*
 * Declares RxJava calls for origin-destination tickets: departures of a network, arrivals for a
 * chosen departure id, and product types for a departure and arrival pair.
 */
package app.repo;

import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

import io.reactivex.Observable;

public interface OriginDestinationApi {
   Observable<List<ODStation>> getOdArrivals(String networkId, String departureId);

   Observable<List<ODStation>> getOdDepartures(String networkId);

   Observable<List<ProductType>> getOdProducts(String networkId, String departureId, String arrivalId);
}
