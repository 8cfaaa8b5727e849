package app.repo;

import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

import of.e_2;

/**
 * Arrivals depend on the chosen departure; products need both the departure and the arrival ids.
 */
public interface OriginDestinationApi {
   e_2<List<ODStation>> getOdArrivals(String networkId, String departureId);

   e_2<List<ODStation>> getOdDepartures(String networkId);

   e_2<List<ProductType>> getOdProducts(String networkId, String departureId, String arrivalId);
}
