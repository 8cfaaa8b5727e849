/*
 * Supplies address and place suggestions for typed text along three paths: a HERE SDK text
 * auto-suggestion request wrapped in a Maybe, a HERE place discovery call, and a geocoder suggest
 * call whose results become GenericAddress objects. The SDK path and the geocoder path both narrow
 * results to the configured city. The SDK path measures straight-line distance from AppConfig's
 * city center, and the geocoder path checks AppConfig's latitude and longitude bounds. The
 * singleton INSTANCE supplies the center and radius to the static callbacks, which RxJava calls on
 * subscription and the SDK calls when it answers.
 */
package app.repository;

import timber.log.Timber;

import android.location.Location;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.AutoSuggestPlace;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.TextAutoSuggestionRequest;

import app.api.SuggestionApi;
import app.config2.AppConfig;
import app.here.HEREDisplayPosition;
import app.here.HEREGeoCodeResponse;
import app.here.HERELocation;
import app.here.HEREPlace;
import app.here.HEREPlaceItem;
import app.here.HEREResponse;
import app.here.HEREResult;
import app.here.HEREView;
import app.search2.GeocodeClient;
import app.search2.SearchApi;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.GenericAddress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.MaybeEmitter;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class AutoSuggestRepository implements SuggestionApi {
    /**
     * Shared instance through which the static callbacks read the search center and radius.
     */
    public static final AutoSuggestRepository INSTANCE = new AutoSuggestRepository();

    @Override
    public Observable<List<AutoSuggestPlace>> searchAutoSuggest(String query) {
        // Nothing runs until subscription. The Maybe emits at most one filtered list or completes
        // empty, so the resulting Observable yields zero or one list.
        Observable observable = Maybe.create(emitter -> AutoSuggestRepository.runAutoSuggest(query, emitter))
                .toObservable();
        return observable;
    }

    /**
     * Completes without a value, rather than with an error, when the theme flag is false or when
     * building or starting the request throws. Subscribers therefore see an empty stream instead
     * of a failure.
     */
    public static final void runAutoSuggest(String query, MaybeEmitter emitter) {
        try {
            boolean isCourantTheme = ScoopApplication.Companion.getCurrentTheme();
            if (!isCourantTheme) {
                emitter.onComplete();
            } else {

                // Asks for up to 30 suggestions around the city center, limited to addresses and
                // places.
                TextAutoSuggestionRequest suggestionRequest = new TextAutoSuggestionRequest(query).setCollectionSize(30).setSearchCenter(INSTANCE.getSearchCenter()).setFilters(EnumSet.of(TextAutoSuggestionRequest.AutoSuggestFilterType.ADDRESS, TextAutoSuggestionRequest.AutoSuggestFilterType.PLACE));
                // The SDK answers asynchronously, and the callback finishes this same emitter with
                // either success or completion.
                suggestionRequest.execute((list, code) -> onAutoSuggestResults(emitter, list, code));
                // Registering cancellation after execute lets disposal of the subscription cancel
                // the in-flight SDK request.
                emitter.setCancellable(() -> cancelRequest(suggestionRequest));
            }
        } catch (Exception e) {
            emitter.onComplete();
        }
    }

    /**
     * Any error code ends the Maybe empty. Otherwise only AutoSuggestPlace entries are kept and
     * then filtered. The survivors are emitted even when none remain, so an empty list arrives as
     * a success, not as a completion.
     */
    public static final void onAutoSuggestResults(MaybeEmitter emitter, List suggestions, ErrorCode errorCode) {
        if (errorCode != ErrorCode.NONE) {
            emitter.onComplete();
        } else {
            // A null suggestion list is handled like an empty one and yields a successful empty
            // result.
            List safeSuggestions = suggestions == null ? CollectionsKt.emptyList() : suggestions;
            List<AutoSuggestPlace> places = new ArrayList<>();
            for (Object suggestion : safeSuggestions) {
                if (suggestion instanceof AutoSuggestPlace) {
                    places.add((AutoSuggestPlace) suggestion);
                }
            }
            Collection<AutoSuggestPlace> destination = new ArrayList<>();
            for (AutoSuggestPlace item : places) {
                AutoSuggestPlace it = item;
                // Keep places that are not administrative regions and lie within the search radius
                boolean matchesCriteria = !Intrinsics.areEqual(it.getCategory(), "administrative-region") && INSTANCE.distanceFromCenter(it.getPosition().getLatitude(), it.getPosition().getLongitude()) < INSTANCE.getSearchRadius();
                if (matchesCriteria) {
                    destination.add(item);
                }
            }
            emitter.onSuccess(destination);
        }
    }

    public static final void cancelRequest(TextAutoSuggestionRequest suggestionRequest) {
        suggestionRequest.cancel();
    }

    /**
     * Radius in meters, the unit that Location.distanceTo returns: 400 km when remote config is
     * on, 20 km otherwise.
     */
    public final float getSearchRadius() {
        return AppConfig.instance.isRemoteConfig() ? (float) 400000 : 20000.0F;
    }

    public final GeoCoordinate getSearchCenter() {
        return AppConfig.instance.getCityCenter();
    }

    /**
     * Builds one Location at the city center and one at the given point and returns Android's
     * distance between them in meters. The center is read from AppConfig twice.
     */
    public final float distanceFromCenter(double latitude, double longitude) {
        Location populated = new Location("");
        populated.setLatitude(getSearchCenter().getLatitude());
        populated.setLongitude(getSearchCenter().getLongitude());

        Location itemLocation = new Location("");
        itemLocation.setLatitude(latitude);
        itemLocation.setLongitude(longitude);

        return populated.distanceTo(itemLocation);
    }

    @Override
    public Observable<List<HEREPlaceItem>> getRouteSuggestions(String query) {
        // Returns the raw discovery items, with no city filtering.
        Observable observable = SearchApi.SearchApiDefaults.discover(ScoopApplication.Companion.getInstance().getPlaceAPI(),
                null, null, null, query, 7, null)
                .map(response -> extractSuggestions(response));
        return observable;
    }

    /**
     * Unwraps the item list from the discovery response unchanged.
     */
    public static final List extractSuggestions(HEREPlace response) {
        return response.getResults().getItems();
    }

    @Override
    public Observable<List<GenericAddress>> getSuggestions(String query, String source, String networkId) {
        // Captured when getSuggestions is called, so the logged duration runs from this call to
        // the moment the response is mapped.
        Date date = new Date();
        Observable observable = GeocodeClient.GeocodeApi.SuggestDefaults.suggest(GeocodeClient.INSTANCE.getApi(),
                query, null, null, null, 14, null)
                .map(response -> mapRestSuggestions(date, response));
        return observable;
    }

    public static final List mapRestSuggestions(Date requestDate, HEREGeoCodeResponse response) {
        // Logs the elapsed milliseconds between the request date and now.
        String stringPlus = Intrinsics.stringPlus("here suggestions ", (new Date()).getTime() - requestDate.getTime());
        Timber.d(stringPlus);
        List addresses = new ArrayList();
        HEREResponse responseData = response.getResponse();
        // Every nested level may be null. A null response, view list, view, result or field skips
        // that entry instead of failing.
        if (responseData != null) {
            List views = responseData.getViews();
            if (views != null) {
                Iterator iterator = views.iterator();
                while (iterator.hasNext()) {
                    HEREView view = (HEREView) iterator.next();
                    if (view != null) {

                        List results = view.getResult();
                        if (results != null) {
                            for (Object item : results) {
                                HEREResult result = (HEREResult) item;
                                if (result != null) {
                                    String locationId = result.getLocation() == null ? null : result.getLocation().getLocationId();

                                    HERELocation it = result.getLocation();
                                    Double latitude = (it != null && it.getDisplayPosition() != null) ? it.getDisplayPosition().getLatitude() : null;
                                    HEREDisplayPosition displayPosition = result.getLocation() == null ? null : result.getLocation().getDisplayPosition();
                                    Double longitude = displayPosition == null ? null : displayPosition.getLongitude();

                                    HERELocation location = result.getLocation();
                                    String locationAddress = (location != null && location.getAddress() != null) ? location.getAddress().getLabel() : null;

                                    // All four values are required, so a result missing an id,
                                    // either coordinate or a label is dropped.
                                    if (locationId != null && (latitude != null && (longitude != null && locationAddress != null))) {
                                        // Bounds are strict, so a point exactly on a min or max
                                        // edge is excluded. Example: with min 45.0 and max 46.0,
                                        // latitude 45.5 passes and 46.0 does not.
                                        if ((latitude < AppConfig.instance.getCityLatitudeMax()) && (latitude > AppConfig.instance.getCityLatitudeMin())) {
                                            if ((longitude < AppConfig.instance.getCityLongitudeMax()) && (longitude > AppConfig.instance.getCityLongitudeMin())) {
                                                // Every kept result gets the same source tag, and
                                                // results keep their response order.
                                                addresses.add(new GenericAddress(locationId,
                                                        locationAddress
                                                        , latitude, longitude, "here_address"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return addresses;
    }
}
