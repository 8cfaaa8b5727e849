/*
 * Reactive itinerary search between two addresses for a long date value, taking a Direction of
 * ARRIVAL or DEPARTURE.
 */
package app.api;

public interface ItineraryApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.ItineraryResponse>> getItineraries(
    fr.torrolix.catp.repo.model.GenericAddress from,
    fr.torrolix.catp.repo.model.GenericAddress to, long date,
    app.api.Direction direction);
}
