/*
 * Turns a stream of search-screen UI actions into a stream of SearchUiState values, using injected
 * repositories for stations, favorites, search history, address suggestions and device location.
 * transform splits the incoming actions by subtype, sends each subtype through its own mapping
 * method, and merges all results back into one state stream. The first error from any branch
 * becomes a single error state, after which the merged stream completes. Three pieces of mutable
 * state are shared by the handlers: the search-mode and edit-mode LiveData flags and the last
 * typed query. Saved addresses are tagged, and loaded ones filtered, by the department setting
 * from the app configuration.
 */
package fr.torrolix.catp.ui.search;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import app.api.FavoriteApi;
import app.api.LocationApi;
import app.api.SearchHistoryApi;
import app.api.StationApi;
import app.api.SuggestionApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonSyntaxException;

import app.config2.AppConfig;
import app.config2.AppStorage;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.ui.base.BaseTranslator;

import app.here.HEREPlaceItem;

import app.inject.TranslatorInjector;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.collections.CollectionsKt;

import app.search.SearchUiState;
import app.search.UiAction;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * The five public repository fields are filled by TranslatorInjector through accept and are read
 * only through the checked getters at the end of the class, so nothing may run before injection.
 */
public final class SearchScreenTranslator extends BaseTranslator<UiAction, SearchUiState> {
    public FavoriteApi favoritesRepository;
    public SuggestionApi hereRepository;
    public SearchHistoryApi historyRepository;
    public LocationApi mapRepository;
    public StationApi stationsRepository;

    /**
     * Starts with no value; every reader treats a missing value as false.
     */
    public final MutableLiveData<Boolean> isEditMode = new MutableLiveData<>();
    /**
     * Set to TRUE in the constructor and overwritten by filter-toggle actions; its value changes
     * which lookups a query triggers and what flag is passed to the saved-address searches.
     */
    public final MutableLiveData<Boolean> isSearchMode = new MutableLiveData<>();

    /**
     * Last text received in a SearchQuery action; it stays null until the first such action, and
     * the null is then passed as is to the favorite and history lookups.
     */
    public String query;

    static {
        new Companion(null);
    }

    public SearchScreenTranslator() {
        // LiveData.setValue must run on the main thread, so the translator has to be created
        // there.
        this.isSearchMode.setValue(Boolean.TRUE);
    }

    @Override
    public void accept(TranslatorInjector translatorInjector) {
        // The injector is expected to set every repository field here; transform's branches read
        // them lazily, and a missing one throws when its branch first runs.
        translatorInjector.injectSearch(this);
    }

    // Routes every action type to its handler and turns any failure into an error state.
    @Override
    public Observable<SearchUiState> transform(Observable<UiAction> actions) {
        // One slot per routed action subtype; routing a new subtype needs a larger array,
        // otherwise the assignment throws ArrayIndexOutOfBoundsException. Actions of any other
        // type are dropped by the ofType filters.
        ObservableSource[] observables = new ObservableSource[16];
        Observable ofType = actions.ofType(UiAction.ToggleFilters.class);
        observables[0] = mapSearchStateEvents(ofType);
        Observable ofType2 = actions.ofType(UiAction.ShowEmpty.class);
        observables[1] = mapEditModeFlagEvents(ofType2);
        Observable ofType3 = actions.ofType(UiAction.RequestHistory.class);
        observables[2] = mapEditModeEvents(ofType3);
        Observable ofType4 = actions.ofType(UiAction.Loading.class);
        observables[3] = mapSavedQueryEvents(ofType4);
        Observable ofType5 = actions.ofType(UiAction.RequestFavorites.class);
        observables[4] = mapSavedQueryRequests(ofType5);
        Observable ofType6 = actions.ofType(UiAction.SearchQuery.class);
        observables[5] = mapQueryChangeEvents(ofType6);
        Observable ofType7 = actions.ofType(UiAction.OpenActivity.class);
        observables[6] = mapLocationEvents(ofType7);
        Observable ofType8 = actions.ofType(UiAction.SelectStation.class);
        observables[7] = mapAddressEvents(ofType8);
        Observable ofType9 = actions.ofType(UiAction.RemoveAddress.class);
        observables[8] = mapFavoriteEvents(ofType9);
        Observable ofType10 = actions.ofType(UiAction.SelectAddress.class);
        observables[9] = mapHistoryEvents(ofType10);
        Observable ofType11 = actions.ofType(UiAction.ShowAddress.class);
        observables[10] = mapFavoritesEvents(ofType11);
        Observable ofType12 = actions.ofType(UiAction.OpenMap.class);
        observables[11] = mapLocationRequests(ofType12);
        Observable refreshEvents = actions.ofType(UiAction.Refresh.class);
        // Refresh is the only subtype handled with a plain map: it needs no I/O and yields exactly
        // one Retry state per action.
        observables[12] = refreshEvents.map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toClearedResult((UiAction.Refresh) obj);
            }
        });
        Observable ofType13 = actions.ofType(UiAction.Clear.class);
        observables[13] = mapFavoritesClearEvents(ofType13);
        Observable ofType14 = actions.ofType(UiAction.Retry.class);
        observables[14] = mapClearHistoryEvents(ofType14);
        Observable ofType15 = actions.ofType(UiAction.OpenLogin.class);
        observables[15] = mapRouteEvents(ofType15);
        // mergeArray subscribes to all sixteen branches at once and interleaves their states as
        // they arrive. onErrorReturn turns the first error from any branch into one state and then
        // completes, so later actions produce nothing; branches that must survive failures handle
        // their errors themselves, as the current-location and suggestion-resolution paths do.
        return Observable.mergeArray(observables).onErrorReturn(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toErrorState((Throwable) obj);
            }
        });
    }

    /**
     * Each mapping method below uses flatMap, so one action may produce several states, and inner
     * streams of earlier actions are not cancelled when a new action arrives.
     */
    public final Observable<SearchUiState> mapSearchStateEvents(Observable<UiAction.ToggleFilters> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onSearchStateAction(SearchScreenTranslator.this, (UiAction.ToggleFilters) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapEditModeFlagEvents(Observable<UiAction.ShowEmpty> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.emitEditModeFlag(SearchScreenTranslator.this, (UiAction.ShowEmpty) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapEditModeEvents(Observable<UiAction.RequestHistory> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.emitEditModeState(SearchScreenTranslator.this, (UiAction.RequestHistory) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapSavedQueryEvents(Observable<UiAction.Loading> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.searchSavedQuery(SearchScreenTranslator.this, (UiAction.Loading) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapSavedQueryRequests(Observable<UiAction.RequestFavorites> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onSavedQueryRequest(SearchScreenTranslator.this, (UiAction.RequestFavorites) obj);
            }
        });
    }

    /**
     * Because earlier lookups keep running under flatMap, results for an older query can arrive
     * after those of a newer one.
     */
    public final Observable<SearchUiState> mapQueryChangeEvents(Observable<UiAction.SearchQuery> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onSearchQueryChanged(SearchScreenTranslator.this, (UiAction.SearchQuery) obj);
            }
        });
    }

    /**
     * Three steps: the device location finds the nearest station, the station is stored in the
     * history, and the stored address becomes an AddressSelected state. There is no error handler
     * here, so a location or lookup failure reaches transform's handler.
     */
    public final Observable<SearchUiState> mapLocationEvents(Observable<UiAction.OpenActivity> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.requestLocationSearch(SearchScreenTranslator.this, (UiAction.OpenActivity) obj);
            }
        }).flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                // The next step casts each emission of saveSearch to GenericAddress, so saveSearch
                // must emit the stored address.
                return SearchScreenTranslator.saveStationToHistory(SearchScreenTranslator.this, (Station) obj);
            }
        }).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toAddressModel(SearchScreenTranslator.this, (GenericAddress) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapRouteEvents(Observable<UiAction.OpenLogin> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onRouteLocationRequest(SearchScreenTranslator.this, (UiAction.OpenLogin) obj);
            }
        });
    }

    /**
     * Location failures become Back states here and so do not end the merged stream.
     */
    public final Observable<SearchUiState> mapLocationRequests(Observable<UiAction.OpenMap> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onCurrentLocationRequest(SearchScreenTranslator.this, (UiAction.OpenMap) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapFavoriteEvents(Observable<UiAction.RemoveAddress> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toggleFavorite(SearchScreenTranslator.this, (UiAction.RemoveAddress) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapAddressEvents(Observable<UiAction.SelectStation> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onAddressSelected(SearchScreenTranslator.this, (UiAction.SelectStation) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapHistoryEvents(Observable<UiAction.SelectAddress> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onHistoryRequest(SearchScreenTranslator.this, (UiAction.SelectAddress) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapFavoritesClearEvents(Observable<UiAction.Clear> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onFavoritesClearRequest(SearchScreenTranslator.this, (UiAction.Clear) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapClearHistoryEvents(Observable<UiAction.Retry> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onClearHistoryRequest(SearchScreenTranslator.this, (UiAction.Retry) obj);
            }
        });
    }

    public final Observable<SearchUiState> mapFavoritesEvents(Observable<UiAction.ShowAddress> actions) {
        return actions.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.onFavoritesRequest(SearchScreenTranslator.this, (UiAction.ShowAddress) obj);
            }
        });
    }

    /**
     * Both flags are overwritten from the action before the check below. setValue must run on the
     * main thread, so these actions must arrive there.
     */
    public static final ObservableSource onSearchStateAction(SearchScreenTranslator this$0, UiAction.ToggleFilters action) {
        this$0.isSearchMode.setValue(action.getShowSearch());
        this$0.isEditMode.setValue(action.getShowFavorites());
        if (!action.getShowHistory()) {
            // Mask 1 makes the helper pass a null query, so the unfiltered station list is
            // reloaded; when the show-history flag is true, nothing is emitted.
            return loadSuggestionsDefault(this$0, null, 1, null);
        }
        return Observable.empty();
    }

    /**
     * Emits one state carrying the current edit-mode flag; for example, if the flag was never set,
     * the state is built with false.
     */
    public static final ObservableSource emitEditModeFlag(SearchScreenTranslator this$0, UiAction.ShowEmpty action) {
        Boolean bool = this$0.isEditMode.getValue();
        return Observable.just(new SearchUiState.ProgressShown((bool != null ? bool : Boolean.FALSE).booleanValue()));
    }

    public static final ObservableSource emitEditModeState(SearchScreenTranslator this$0, UiAction.RequestHistory action) {
        Boolean bool = this$0.isEditMode.getValue();
        return Observable.just(new SearchUiState.ErrorShown((bool != null ? bool : Boolean.FALSE).booleanValue()));
    }

    /**
     * Reruns the history search with the stored query, which is null if no query action has
     * arrived yet.
     */
    public static final ObservableSource searchSavedQuery(SearchScreenTranslator this$0, UiAction.Loading action) {
        return this$0.searchHistoryQuery(this$0.query);
    }

    /**
     * Reruns the favorite search with the stored query, so its results follow the latest text.
     */
    public static final ObservableSource onSavedQueryRequest(SearchScreenTranslator this$0, UiAction.RequestFavorites action) {
        return this$0.searchQuery(this$0.query);
    }

    // Outside search mode, station matches are combined with HERE address suggestions.
    public static final ObservableSource onSearchQueryChanged(final SearchScreenTranslator this$0, UiAction.SearchQuery action) {
        Observable x0;
        String query = action.getQuery();
        // The query is stored before any lookup so that later favorite, history and reload actions
        // use it.
        this$0.query = query;
        Observable<SearchUiState.StationsFound> loadSuggestions = this$0.loadSuggestions(query);
        // Only an explicit FALSE takes this branch; a null flag is treated like search mode.
        if (Intrinsics.areEqual(this$0.isSearchMode.getValue(), Boolean.FALSE)) {
            Observable<SearchUiState.PlacesFound> loadHereSuggestions = this$0.loadHereSuggestions(action);
            // zipWith pairs the n-th emission of each source. For example, one station list and
            // one place list yield one combined state; if either source completes without
            // emitting, no state is produced.
            x0 = loadSuggestions.zipWith(loadHereSuggestions, new BiFunction() {
                @Override
                public final Object apply(Object obj, Object obj2) {
                    SearchUiState.PlacesFound placesFound = (SearchUiState.PlacesFound) obj2;
                    SearchUiState.StationsFound stationsFound = (SearchUiState.StationsFound) obj;
                    return new SearchUiState.StationsAndPlacesFound(stationsFound.getStations(), placesFound.getPlaces());
                }
            });
        } else {
            // Builds a fresh StationsFound holding the same station list.
            x0 = loadSuggestions.map(new Function() {
                @Override
                public final Object apply(Object obj) {
                    return SearchScreenTranslator.copySuggestionsState((SearchUiState.StationsFound) obj);
                }
            });
        }
        return x0;
    }

    public static final ObservableSource onFavoritesRequest(SearchScreenTranslator this$0, UiAction.ShowAddress action) {
        // Matches favorites against the action's address and the stored query, then wraps the list
        // without department filtering or an edit-mode flag.
        return this$0.getFavoritesRepository().getAddressMatches(action.getAddress(), this$0.query).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toFavoritesResult((List) obj);
            }
        });
    }

    public static final ObservableSource onCurrentLocationRequest(SearchScreenTranslator this$0, UiAction.OpenMap action) {
        return this$0.getMapRepository().getLocalObservable(action.getActivity(), false, false).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toLocationFound((Location) obj);
            }
        }).onErrorReturn(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toLocationError((Throwable) obj);
            }
        });
    }

    public static final ObservableSource onRouteLocationRequest(final SearchScreenTranslator this$0, final UiAction.OpenLogin action) {
        // Unlike the current-location request, failures here are not caught and end the merged
        // stream through transform's handler.
        return this$0.getMapRepository().getLocalObservable(action.getActivity(), false, false).flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.resolveRouteOrigin(action, this$0, (Location) obj);
            }
        });
    }

    // Suggestion entries are resolved to a concrete HERE address before being stored in the history.
    public static final ObservableSource onAddressSelected(final SearchScreenTranslator this$0, final UiAction.SelectStation action) {
        Observable f;
        // areEqual tolerates a null type, so entries without a type take the else branch and are
        // saved unchanged.
        if (Intrinsics.areEqual(action.getAddress().getType(), "fr.torrolix.type-address-suggestion")) {
            f = this$0.getHereRepository().getSuggestions(action.getAddress().getName(), null, null).flatMap(new Function() {
                @Override
                public final Object apply(Object obj) {
                    return SearchScreenTranslator.resolveSuggestion(this$0, action, (List) obj);
                }
            }).onErrorReturn(new Function() {
                @Override
                public final Object apply(Object obj) {
                    return SearchScreenTranslator.emptyHereAddress((Throwable) obj);
                }
            });
        } else {
            f = Observable.just(action.getAddress());
        }
        // Whichever branch ran, the address is stored in the history and then reported together
        // with the current edit-mode flag.
        return f.flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.saveHistoryAddress(this$0, (GenericAddress) obj);
            }
        }).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toAddressSelectedState(this$0, (GenericAddress) obj);
            }
        });
    }

    public static final ObservableSource onHistoryRequest(SearchScreenTranslator this$0, UiAction.SelectAddress action) {
        // Unlike the stored-query searches, results here are neither department-filtered nor
        // tagged with the edit-mode flag.
        return this$0.getHistoryRepository().getRecentMatches(action.getAddress(), this$0.query).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toSearchResults((List) obj);
            }
        });
    }

    public static final ObservableSource onFavoritesClearRequest(SearchScreenTranslator this$0, UiAction.Clear action) {
        // The completable runs to completion before the single Refresh state is emitted; if it
        // fails, no state is emitted and the error reaches transform's handler.
        return this$0.getFavoritesRepository().getFavoriteStore().andThen(Observable.just(new SearchUiState.Refresh()));
    }

    public static final ObservableSource onClearHistoryRequest(SearchScreenTranslator this$0, UiAction.Retry action) {
        // Emits one Start state only after the history store's completable has finished; a failure
        // skips the state.
        return this$0.getHistoryRepository().getHistoryStore().andThen(Observable.just(new SearchUiState.Start()));
    }

    // Default-argument bridge: bit 0 of the mask drops the query.
    public static Observable loadSuggestionsDefault(SearchScreenTranslator translator, String query, int mask, Object marker) {
        // Bit 0 set replaces the query with null: mask 1 reloads every station, and mask 0 keeps
        // the given query.
        return translator.loadSuggestions((mask & 1) != 0 ? null : query);
    }

    public final Observable<SearchUiState.StationsFound> loadSuggestions(String query) {
        // The query may be null here, both from the default bridge and before any text was typed.
        return getStationsRepository().getAllStations(query).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toSuggestionsState((List) obj);
            }
        });
    }

    public final Observable<SearchUiState.PlacesFound> loadHereSuggestions(UiAction.SearchQuery action) {
        // Uses the raw action text rather than the stored field, although both hold the same value
        // at this point.
        Observable<SearchUiState.PlacesFound> V = getHereRepository().searchAutoSuggest(action.getQuery()).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toSuggestionsResult((List) obj);
            }
        });
        return V;
    }

    public final Observable<SearchUiState.AddressesFound> searchQuery(String query) {
        // The second argument is true only when the search-mode flag is exactly TRUE; null and
        // FALSE both give false.
        return getFavoritesRepository().getSearchFavorite(query, Intrinsics.areEqual(this.isSearchMode.getValue(), Boolean.TRUE)).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toHistoryResult(SearchScreenTranslator.this, (List) obj);
            }
        });
    }

    public final Observable<SearchUiState.AddressesLoaded> searchHistoryQuery(String query) {
        // Same flag rule as searchQuery; the result list is department-filtered and tagged with
        // the edit-mode flag.
        return getHistoryRepository().getSearchHistory(query, Intrinsics.areEqual(this.isSearchMode.getValue(), Boolean.TRUE)).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.toSearchResult(SearchScreenTranslator.this, (List) obj);
            }
        });
    }

    public static final ObservableSource saveStationToHistory(SearchScreenTranslator this$0, Station it) {
        // The station is wrapped as a GenericAddress and tagged with the department before being
        // stored.
        return this$0.getHistoryRepository().saveSearch(this$0.applyUserSettings(new GenericAddress(it)));
    }

    // Falls back to the route suggestion lookup when the first HERE query returns nothing.
    public static final ObservableSource resolveSuggestion(SearchScreenTranslator this$0, UiAction.SelectStation action, List it) {
        // On a non-empty list the first item is passed on as the address; on an empty list the
        // fallback lookup runs with the same name.
        if (it.isEmpty()) {
            return this$0.getHereRepository().getRouteSuggestions(action.getAddress().getName()).map(new Function() {
                @Override
                public final Object apply(Object obj) {
                    // toHereAddress throws NoSuchElementException when the fallback list is also
                    // empty; the onErrorReturn in onAddressSelected turns that into the
                    // placeholder address.
                    return SearchScreenTranslator.toHereAddress((List) obj);
                }
            });
        }
        return Observable.just(CollectionsKt.first(it));
    }

    public static final GenericAddress emptyHereAddress(Throwable it) {
        // The throwable is discarded; the caller receives an address with empty name fields and
        // coordinates 0.0, 0.0.
        return new GenericAddress("", "", 0.0d, 0.0d, "here_address");
    }

    public static final ObservableSource saveHistoryAddress(SearchScreenTranslator this$0, GenericAddress it) {
        return this$0.getHistoryRepository().saveSearch(this$0.applyUserSettings(it));
    }

    public static final ObservableSource requestLocationSearch(final SearchScreenTranslator this$0, UiAction.OpenActivity action) {
        return this$0.getMapRepository().getLocalObservable(action.getActivity(), false, false).flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.searchNearbyStations(this$0, (Location) obj);
            }
        });
    }

    public static final ObservableSource searchNearbyStations(SearchScreenTranslator this$0, Location it) {
        // Emits whatever nearest-station result the repository gives for the fix's latitude and
        // longitude.
        return this$0.getStationsRepository().getNearestStation(it.getLatitude(), it.getLongitude());
    }

    public static final ObservableSource resolveRouteOrigin(UiAction.OpenLogin action, SearchScreenTranslator this$0, Location location) {
        // A true flag resolves the origin to the nearest station; otherwise the raw device
        // position is used, labelled with the localized my-position string from the app resources.
        if (action.isNearestStation()) {
            return this$0.getStationsRepository().getNearestStation(location.getLatitude(), location.getLongitude()).map(new Function() {
                @Override
                public final Object apply(Object obj) {
                    return SearchScreenTranslator.toStationState((Station) obj);
                }
            });
        }
        String myPos = action.getActivity().getString(fr.cityway.android_v2.citura.R.string.itineraires_3_label_myposition);
        return Observable.just(new SearchUiState.AddressPicked(new GenericAddress("", myPos, location.getLatitude(), location.getLongitude(), "here_address")));
    }

    public static final GenericAddress toHereAddress(List items) {
        HEREPlaceItem place = (HEREPlaceItem) CollectionsKt.first(items);
        return new GenericAddress("", place.getTitle(), ((Number) place.getPosition().get(0)).doubleValue(), ((Number) place.getPosition().get(1)).doubleValue(), "here_address");
    }

    public static final SearchUiState.AddressSelected toAddressSelectedState(SearchScreenTranslator this$0, GenericAddress it) {
        Boolean bool = this$0.isEditMode.getValue();
        // Passes the Boolean object, defaulting a missing flag to FALSE.
        return new SearchUiState.AddressSelected(it, bool != null ? bool : Boolean.FALSE);
    }

    public static final SearchUiState.AddressesLoaded toSearchResults(List it) {
        // The list is used as returned, with no department filter and no edit-mode flag, unlike
        // toSearchResult.
        return new SearchUiState.AddressesLoaded(it, false, 2, null);
    }

    public static final SearchUiState.AddressesFound toFavoritesResult(List it) {
        return new SearchUiState.AddressesFound(it, false, 2, null);
    }

    public static final SearchUiState.StationsFound toSuggestionsState(List it) {
        return new SearchUiState.StationsFound(it);
    }

    public static final SearchUiState.PlacesFound toSuggestionsResult(List it) {
        return new SearchUiState.PlacesFound(it);
    }

    public static final SearchUiState.StationsFound copySuggestionsState(SearchUiState.StationsFound it) {
        return new SearchUiState.StationsFound(it.getStations());
    }

    /**
     * Applies the department filter and attaches the edit-mode flag, reading a missing value as
     * false.
     */
    public static final SearchUiState.AddressesFound toHistoryResult(SearchScreenTranslator this$0, List it) {
        Boolean bool = this$0.isEditMode.getValue();
        if (bool == null) {
            bool = Boolean.FALSE;
        }
        return new SearchUiState.AddressesFound(this$0.filterAddresses(it), bool.booleanValue());
    }

    public static final SearchUiState.AddressesLoaded toSearchResult(SearchScreenTranslator this$0, List it) {
        Boolean bool = this$0.isEditMode.getValue();
        if (bool == null) {
            bool = Boolean.FALSE;
        }
        return new SearchUiState.AddressesLoaded(this$0.filterAddresses(it), bool.booleanValue());
    }

    // Connectivity failures, timeouts and malformed responses each map to their own state.
    public static final SearchUiState toErrorState(Throwable it) {
        // ConnectException and NoRouteToHostException are subclasses of SocketException, so they
        // must be tested before the SocketException check; otherwise they would yield Reset
        // instead of Clear.
        SearchUiState textChanged;
        // Every error is logged through Timber before it is mapped, including ones that end up as
        // generic message states.
        timber.log.Timber.e(it);
        if (!(it instanceof UnknownHostException) && !(it instanceof NoRouteToHostException) && !(it instanceof ConnectException)) {
            if (!(it instanceof SocketTimeoutException) && !(it instanceof SocketException)) {
                if (it instanceof JsonSyntaxException) {
                    textChanged = new SearchUiState.Searching();
                } else {
                    // The message may be null, since Throwable.getMessage can return null.
                    textChanged = new SearchUiState.TextChanged(it.getMessage());
                }
                return textChanged;
            }
            return new SearchUiState.Reset();
        }
        return new SearchUiState.Clear();
    }

    public static final ObservableSource toggleFavorite(final SearchScreenTranslator this$0, UiAction.RemoveAddress action) {
        // Each address emitted by addFavorite triggers a fresh favorite search for the stored
        // query, so the list is refreshed after the change.
        return this$0.getFavoritesRepository().addFavorite(action.getAddress()).flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return SearchScreenTranslator.reloadSearchResults(this$0, (GenericAddress) obj);
            }
        });
    }

    public static final ObservableSource reloadSearchResults(SearchScreenTranslator this$0, GenericAddress it) {
        // The emitted address is ignored; only the stored query drives the reload.
        return this$0.searchQuery(this$0.query);
    }

    public static final SearchUiState toAddressModel(SearchScreenTranslator this$0, GenericAddress it) {
        Boolean bool = this$0.isEditMode.getValue();
        if (bool == null) {
            bool = Boolean.FALSE;
        }
        // Same state as toAddressSelectedState, built from the saved nearest-station address of
        // the location flow.
        return new SearchUiState.AddressSelected(it, bool);
    }

    public static final SearchUiState.AddressPicked toStationState(Station it) {
        return new SearchUiState.AddressPicked(new GenericAddress(it));
    }

    public static final SearchUiState toLocationFound(Location it) {
        return new SearchUiState.LocationFound(it);
    }

    public static final SearchUiState toLocationError(Throwable it) {
        // The throwable is dropped and is not logged here, so location failures leave no trace in
        // the log.
        return new SearchUiState.Back();
    }

    public static final SearchUiState.Retry toClearedResult(UiAction.Refresh it) {
        return new SearchUiState.Retry();
    }

    // Tags the address with the selected department when department filtering is active.
    public final GenericAddress applyUserSettings(GenericAddress address) {
        // The address is changed in place and the same object is returned; both the remote-config
        // flag and the department switch must be on.
        if (AppConfig.INSTANCE.isRemoteConfig()) {
            AppStorage storage = AppStorage.INSTANCE;
            if (storage.getDept().isEnabled()) {
                address.setStopDepartmentCode(storage.getDept().getCode());
            }
        }
        return address;
    }

    // Keeps only the addresses of the selected department when department filtering is active.
    public final List<GenericAddress> filterAddresses(List<GenericAddress> addresses) {
        // When filtering is active a new list is returned, and otherwise the caller's list itself
        // is returned. For example, with department codes A, B and A and the selected code A, two
        // addresses remain. areEqual is null-safe, so addresses without a code are dropped unless
        // the selected code is also null.
        if (AppConfig.INSTANCE.isRemoteConfig()) {
            AppStorage storage = AppStorage.INSTANCE;
            if (storage.getDept().isEnabled()) {
                String cd = storage.getDept().getCode();
                ArrayList arrayList = new ArrayList();
                Iterator iterator = addresses.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object element = iterator.next();
                    GenericAddress it = (GenericAddress) element;
                    if (Intrinsics.areEqual(it.getStopDepartmentCode(), cd)) {
                        arrayList.add(element);
                    }
                }
                return arrayList;
            }
        }
        return addresses;
    }

    /**
     * Each getter throws Kotlin's UninitializedPropertyAccessException when injection has not set
     * its field, so the trailing return is never reached.
     */
    public final FavoriteApi getFavoritesRepository() {
        FavoriteApi favoriteApi = this.favoritesRepository;
        if (favoriteApi != null) {
            return favoriteApi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("favoritesRepository");
        return null;
    }

    public final SuggestionApi getHereRepository() {
        SuggestionApi suggestionApi = this.hereRepository;
        if (suggestionApi != null) {
            return suggestionApi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("HERERepository");
        return null;
    }

    public final SearchHistoryApi getHistoryRepository() {
        SearchHistoryApi searchHistoryApi = this.historyRepository;
        if (searchHistoryApi != null) {
            return searchHistoryApi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("historyRepository");
        return null;
    }

    public final LocationApi getMapRepository() {
        LocationApi locationApi = this.mapRepository;
        if (locationApi != null) {
            return locationApi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapRepo");
        return null;
    }

    public final StationApi getStationsRepository() {
        StationApi stationApi = this.stationsRepository;
        if (stationApi != null) {
            return stationApi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stationsRepository");
        return null;
    }

    /**
     * Has no members besides its two constructors; the marker-taking constructor simply delegates
     * to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
