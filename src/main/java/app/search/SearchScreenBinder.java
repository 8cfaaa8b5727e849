/*
 * Injects repository dependencies into a SearchScreenTranslator by writing its public fields
 * directly. Each method sets exactly one field, does no null check and overwrites any earlier
 * value, so the calls can run in any order. Match methods to fields by parameter type; for
 * example, bindSuggestions sets favoritesRepository.
 */
package app.search;

import app.api.FavoriteApi;
import app.api.LocationApi;
import app.api.SearchHistoryApi;
import app.api.StationApi;
import app.api.SuggestionApi;

import fr.torrolix.catp.ui.search.SearchScreenTranslator;

public final class SearchScreenBinder {

  public static void bindSuggestions(SearchScreenTranslator fragment,FavoriteApi favoritesRepository) {
    fragment.favoritesRepository = favoritesRepository;
  }

  public static void bindResults(SearchScreenTranslator fragment,SuggestionApi hereRepository) {
    fragment.hereRepository = hereRepository;
  }

  public static void bindFilters(SearchScreenTranslator fragment,SearchHistoryApi historyRepository) {
    fragment.historyRepository = historyRepository;
  }

  public static void bindHistory(SearchScreenTranslator fragment,LocationApi mapRepository) {
    fragment.mapRepository = mapRepository;
  }

  public static void bindListener(SearchScreenTranslator fragment,StationApi stationsRepository) {
    fragment.stationsRepository = stationsRepository;
  }
}
