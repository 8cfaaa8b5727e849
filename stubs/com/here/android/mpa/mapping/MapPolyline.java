// Stand-in for the HERE SDK's MapPolyline: a line of coordinates with a colour and a width.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoPolyline;

public class MapPolyline extends MapObject {
    private GeoPolyline polyline;
    private int lineColor;
    private int lineWidth;

    public MapPolyline() {
    }

    public MapPolyline(GeoPolyline polyline) {
        this.polyline = polyline;
    }

    public GeoPolyline getGeoPolyline() { return polyline; }

    public MapPolyline setGeoPolyline(GeoPolyline polyline) {
        this.polyline = polyline;
        return this;
    }

    public int getLineColor() { return lineColor; }

    public MapPolyline setLineColor(int color) {
        this.lineColor = color;
        return this;
    }

    public int getLineWidth() { return lineWidth; }

    public MapPolyline setLineWidth(int width) {
        this.lineWidth = width;
        return this;
    }
}
