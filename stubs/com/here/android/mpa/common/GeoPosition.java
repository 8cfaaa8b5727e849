// Stand-in for the HERE SDK's GeoPosition: a located coordinate.
package com.here.android.mpa.common;

public class GeoPosition {
    private final GeoCoordinate coordinate;

    public GeoPosition(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public GeoCoordinate getCoordinate() { return coordinate; }
    public boolean isValid() { return coordinate != null && coordinate.isValid(); }
}
