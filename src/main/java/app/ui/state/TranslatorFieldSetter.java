package app.ui.state;

import fr.torrolix.catp.ui.map.MapTranslator;

import app.api.ItineraryApi;
import app.api.FavoriteApi;
import app.api.SuggestionApi;
import app.api.LineSectionApi;
import app.api.LocationApi;
import app.api.PoiApi;
import app.api.PoiCategoryApi;
import app.api.RealtimeApi;
import app.api.StationApi;
import app.api.CguApi;
import app.api.TrafficApi;

/**
 * Each method writes one API field on the given MapTranslator. The method names do not match the
 * fields they set, for example setPendingAction sets realTimeRepository, so pick the method by its
 * parameter type. A null api value is stored as is.
 */
public final class TranslatorFieldSetter {
	public static void setPendingAction(MapTranslator receiver, RealtimeApi realtimeApi) {
		receiver.realTimeRepository = realtimeApi;
	}

	public static void setActiveSheet(MapTranslator receiver, FavoriteApi favoriteApi) {
		receiver.favoriteRepository = favoriteApi;
	}

	public static void setRouteState(MapTranslator receiver, SuggestionApi suggestionApi) {
		receiver.HERERepository = suggestionApi;
	}

	public static void setStationState(MapTranslator receiver, ItineraryApi itineraryApi) {
		receiver.itineraryRepository = itineraryApi;
	}

	public static void setRequestState(MapTranslator receiver, LineSectionApi lineSectionApi) {
		receiver.lineSectionsRepository = lineSectionApi;
	}

	public static void setRouteRequest(MapTranslator receiver, LocationApi locationApi) {
		receiver.locationRepo = locationApi;
	}

	public static void setStationSelection(MapTranslator receiver, PoiApi poiApi) {
		receiver.poiDynamicRepository = poiApi;
	}

	public static void setStopSelection(MapTranslator receiver, PoiCategoryApi poiCategoryApi) {
		receiver.poiRepository = poiCategoryApi;
	}

	public static void setLocationState(MapTranslator receiver, StationApi stationApi) {
		receiver.stationsRepository = stationApi;
	}

	public static void setPoiState(MapTranslator receiver, CguApi cguApi) {
		receiver.termsOfUseRepo = cguApi;
	}

	public static void setCategoryState(MapTranslator receiver, TrafficApi trafficApi) {
		receiver.trafficInfosRepository = trafficApi;
	}
}
