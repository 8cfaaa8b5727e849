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
 * fields they set, for example setPendingAction sets realtimeApi, so pick the method by its
 * parameter type. A null api value is stored as is.
 */
public final class TranslatorFieldSetter {
	public static void setPendingAction(MapTranslator receiver, RealtimeApi realtimeApi) {
		receiver.realtimeApi = realtimeApi;
	}

	public static void setActiveSheet(MapTranslator receiver, FavoriteApi favoriteApi) {
		receiver.favoriteApi = favoriteApi;
	}

	public static void setRouteState(MapTranslator receiver, SuggestionApi suggestionApi) {
		receiver.suggestionApi = suggestionApi;
	}

	public static void setStationState(MapTranslator receiver, ItineraryApi itineraryApi) {
		receiver.itineraryApi = itineraryApi;
	}

	public static void setRequestState(MapTranslator receiver, LineSectionApi lineSectionApi) {
		receiver.lineSectionApi = lineSectionApi;
	}

	public static void setRouteRequest(MapTranslator receiver, LocationApi locationApi) {
		receiver.locationApi = locationApi;
	}

	public static void setStationSelection(MapTranslator receiver, PoiApi poiApi) {
		receiver.poiApi = poiApi;
	}

	public static void setStopSelection(MapTranslator receiver, PoiCategoryApi poiCategoryApi) {
		receiver.poiCategoryApi = poiCategoryApi;
	}

	public static void setLocationState(MapTranslator receiver, StationApi stationApi) {
		receiver.stationApi = stationApi;
	}

	public static void setPoiState(MapTranslator receiver, CguApi cguApi) {
		receiver.cguApi = cguApi;
	}

	public static void setCategoryState(MapTranslator receiver, TrafficApi trafficApi) {
		receiver.trafficApi = trafficApi;
	}
}
