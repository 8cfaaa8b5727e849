/*
 * Requests itineraries between two addresses from the feed service at the stored base URL and
 * unwraps the response payload as a list. Coordinates travel as "[lat,lon]" strings alongside the
 * two address names, the date and the direction value.
 */
package app.repository;

import api.ScoopClient;
import api.ScoopClient.FeedService;

import app.api.Direction;
import app.api.ItineraryApi;
import app.config2.AppStorage;
import app.transit.realtime.Response;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.ItineraryResponse;

import java.util.List;

import io.reactivex.Observable;

public final class ItineraryRepository implements ItineraryApi {
    public static final ItineraryRepository INSTANCE = new ItineraryRepository();

    @Override
    public Observable<List<ItineraryResponse>> getItineraries(GenericAddress departure, GenericAddress arrival, long date, Direction dateType) {
        Observable observable = FeedService.FeedServiceDefaults.getItineraries(
                ScoopClient.INSTANCE.getFeedService(AppStorage.instance.getBaseUrl()),
                "[" + departure.getLatitude() + "," + departure.getLongitude() + "]",
                "[" + arrival.getLatitude() + "," + arrival.getLongitude() + "]",
                departure.getName(), arrival.getName(), date, dateType.getValue(), null, 64, null)
                .map(response -> castToItineraries(response));
        return observable;
    }

    /**
     * The payload is cast to a raw List. If it is not a List, the cast throws inside map and the
     * stream ends with that error.
     */
    public static final List castToItineraries(Response it) {
        return (List) it.getResponse();
    }
}
