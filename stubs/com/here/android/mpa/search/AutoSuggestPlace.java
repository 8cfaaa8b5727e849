// Stand-in for the HERE SDK's AutoSuggestPlace: a suggested address or place with its position.
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

public class AutoSuggestPlace extends AutoSuggest {
    private final String vicinity;
    private final String category;
    private final GeoCoordinate position;

    public AutoSuggestPlace(String title, String vicinity, String category, GeoCoordinate position) {
        super(title);
        this.vicinity = vicinity;
        this.category = category;
        this.position = position;
    }

    public String getVicinity() { return vicinity; }
    public String getCategory() { return category; }
    public GeoCoordinate getPosition() { return position; }
}
