// Stand-in for the HERE SDK's Map: keeps its centre, zoom level and objects; nothing is drawn.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

public class Map {
    private GeoCoordinate center = new GeoCoordinate(0.0, 0.0);
    private double zoomLevel = 10.0;
    private final List<MapObject> objects = new ArrayList<>();
    private final PositionIndicator positionIndicator = new PositionIndicator();
    // told whenever the objects change (the map view lists the markers)
    Runnable onChange;

    /**
     * The animation is ignored here and in setZoomLevel, so each change is immediate; the SDK
     * animates the move as chosen.
     */
    public Map setCenter(GeoCoordinate center, Animation animation) {
        this.center = center;
        changed();
        return this;
    }

    public GeoCoordinate getCenter() { return center; }

    public Map setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }

    public Map setZoomLevel(double zoomLevel, Animation animation) {
        return setZoomLevel(zoomLevel);
    }

    public double getZoomLevel() { return zoomLevel; }

    public double getMinZoomLevel() { return 0.0; }

    public double getMaxZoomLevel() { return 20.0; }

    // an object is on the map once: adding it again changes nothing
    public synchronized boolean addMapObject(MapObject object) {
        if (objects.contains(object)) {
            return false;
        }
        object.onChange = this::changed;
        objects.add(object);
        changed();
        return true;
    }

    public synchronized boolean addMapObjects(List<? extends MapObject> list) {
        for (MapObject object : list) {
            if (objects.contains(object)) {
                continue;
            }
            object.onChange = this::changed;
            objects.add(object);
        }
        changed();
        return true;
    }

    public synchronized boolean removeMapObject(MapObject object) {
        boolean removed = objects.remove(object);
        changed();
        return removed;
    }

    public synchronized List<MapObject> getMapObjects() {
        return new ArrayList<>(objects);
    }

    // the visible markers, containers opened, in the order they were added
    public synchronized List<MapMarker> getVisibleMarkers() {
        List<MapMarker> markers = new ArrayList<>();
        collect(objects, markers);
        return markers;
    }

    private static void collect(List<MapObject> objects, List<MapMarker> markers) {
        for (MapObject object : objects) {
            if (!object.isVisible()) {
                continue;
            }
            if (object instanceof MapMarker) {
                markers.add((MapMarker) object);
            } else if (object instanceof MapContainer) {
                collect(((MapContainer) object).getAllMapObjects(), markers);
            }
        }
    }

    public PositionIndicator getPositionIndicator() { return positionIndicator; }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    public enum Animation { NONE, BOW, LINEAR }
}
