/*
 * Supplies origin-destination data from the ticket service: departure stations, arrivals for a
 * chosen departure, and the products for a departure–arrival pair. Each method turns the service's
 * Single into an Observable. The departure list is the only one that unpacks a response body
 * itself.
 */
package ticket.wallet;

import app.auth.NetworkConfigurationLoader;
import app.repo.OriginDestinationApi;

import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.service.TicketService;
import fr.torrolix.ticket.service.model.StationsBody;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Origin-destination stations and the products of a trip, from the ticket server.
 */
public final class OriginDestinationRepository implements OriginDestinationApi {
    /**
     * With a private constructor, INSTANCE is the only instance.
     */
    public static final OriginDestinationRepository INSTANCE = new OriginDestinationRepository();

    private OriginDestinationRepository() {
    }

    private static TicketService service() {
        return NetworkConfigurationLoader.instance.getTicketService();
    }

    /** Stations reachable from the departure. */
    @Override
    public Observable<List<ODStation>> getOdArrivals(String networkId, String departureId) {
        return service().searchStations(departureId, null).toObservable();
    }

    /** Every station a trip can start from. */
    @Override
    public Observable<List<ODStation>> getOdDepartures(String networkId) {
        // getStations takes no arguments, and the station list comes back wrapped in a response
        // body that is checked here.
        return service().getStations().toObservable().flatMap(response -> {
            StationsBody body = response.getBody();
            // An error carried in the body fails the stream, with the body itself as the
            // throwable.
            if (body != null && body.hasError()) {
                return Observable.error(body);
            }
            List<ODStation> stations = body != null ? body.getStations() : null;
            // A missing body or a null station list gives an empty list, so the caller sees no
            // departures rather than a failure.
            return Observable.just(stations != null ? stations : new ArrayList<ODStation>());
        });
    }

    @Override
    public Observable<List<ProductType>> getOdProducts(String networkId, String departureId, String arrivalId) {
        return service().getOdProducts(networkId, departureId, arrivalId).toObservable();
    }
}
