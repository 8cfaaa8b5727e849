// Stand-in for the HERE SDK's TextAutoSuggestionRequest: matches the query against the small place
// list of stubs.here.Places and ranks the matches by distance to the search centre.
package com.here.android.mpa.search;

import android.os.Handler;
import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import stubs.here.Places;

public class TextAutoSuggestionRequest {
    private final String query;
    private int collectionSize = 10;
    private GeoCoordinate searchCenter;
    private EnumSet<AutoSuggestFilterType> filters = EnumSet.allOf(AutoSuggestFilterType.class);
    private boolean cancelled;

    public TextAutoSuggestionRequest(String query) {
        this.query = query;
    }

    public TextAutoSuggestionRequest setCollectionSize(int size) {
        this.collectionSize = size;
        return this;
    }

    public TextAutoSuggestionRequest setSearchCenter(GeoCoordinate center) {
        this.searchCenter = center;
        return this;
    }

    public TextAutoSuggestionRequest setFilters(EnumSet<AutoSuggestFilterType> filters) {
        this.filters = filters;
        return this;
    }

    public ErrorCode execute(ResultListener<List<AutoSuggest>> listener) {
        List<AutoSuggest> results = suggest();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                listener.onCompleted(results, ErrorCode.NONE);
            }
        });
        return ErrorCode.NONE;
    }

    public boolean cancel() {
        cancelled = true;
        return true;
    }

    // every place whose title or vicinity holds the query (case-insensitive), nearest first
    List<AutoSuggest> suggest() {
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<AutoSuggestPlace> matches = new ArrayList<>();
        if (!needle.isEmpty()) {
            for (AutoSuggestPlace place : Places.all()) {
                // Only ADDRESS and PLACE are checked here, so query, chain and category
                // suggestions never appear, unlike the SDK, whose QUERY filter yields search-term
                // suggestions.
                boolean wanted = place.getCategory().equals("address") ? filters.contains(AutoSuggestFilterType.ADDRESS) : filters.contains(AutoSuggestFilterType.PLACE);
                String text = (place.getTitle() + " " + place.getVicinity()).toLowerCase(Locale.ROOT);
                if (wanted && text.contains(needle)) {
                    matches.add(place);
                }
            }
        }
        if (searchCenter != null) {
            matches.sort(Comparator.comparingDouble(p -> p.getPosition().distanceTo(searchCenter)));
        }
        return new ArrayList<>(matches.subList(0, Math.min(collectionSize, matches.size())));
    }

    public enum AutoSuggestFilterType { ADDRESS, PLACE, QUERY, CHAIN, CATEGORY }
}
