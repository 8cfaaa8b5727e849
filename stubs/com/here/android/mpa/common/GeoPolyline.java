// Stand-in for the HERE SDK's GeoPolyline: a list of coordinates.
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

public class GeoPolyline {
    private final List<GeoCoordinate> points = new ArrayList<>();

    public GeoPolyline() {
    }

    public GeoPolyline(List<GeoCoordinate> points) {
        this.points.addAll(points);
    }

    public List<GeoCoordinate> getAllPoints() { return new ArrayList<>(points); }
    public int getNumberOfPoints() { return points.size(); }
    public void add(GeoCoordinate point) { points.add(point); }
}
