// Stand-in for the HERE SDK's MapMarker: a coordinate with an icon, a title and a description.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

public class MapMarker extends MapObject {
    private GeoCoordinate coordinate;
    private Image icon;
    private String title;
    private String description;

    public MapMarker() {
    }

    public MapMarker(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public MapMarker(GeoCoordinate coordinate, Image icon) {
        this.coordinate = coordinate;
        this.icon = icon;
    }

    public GeoCoordinate getCoordinate() { return coordinate; }

    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
        changed();
    }

    public Image getIcon() { return icon; }

    public MapMarker setIcon(Image icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() { return title; }

    public MapMarker setTitle(String title) {
        this.title = title;
        changed();
        return this;
    }

    public String getDescription() { return description; }

    public MapMarker setDescription(String description) {
        this.description = description;
        return this;
    }
}
