// Stand-in for the HERE SDK's MapContainer: a group of map objects shown or hidden together.
package com.here.android.mpa.mapping;

import java.util.ArrayList;
import java.util.List;

public class MapContainer extends MapObject {
    private final List<MapObject> objects = new ArrayList<>();

    public MapContainer() {
    }

    public synchronized boolean addMapObject(MapObject object) {
        object.onChange = this::changed;
        objects.add(object);
        changed();
        return true;
    }

    public synchronized boolean removeMapObject(MapObject object) {
        boolean removed = objects.remove(object);
        changed();
        return removed;
    }

    public synchronized boolean removeAllMapObjects() {
        objects.clear();
        changed();
        return true;
    }

    // showing or hiding the container shows or hides the objects it holds, as the SDK does
    @Override
    public synchronized void setVisible(boolean visible) {
        for (MapObject object : objects) {
            object.setVisible(visible);
        }
        super.setVisible(visible);
    }

    public synchronized List<MapObject> getAllMapObjects() {
        return new ArrayList<>(objects);
    }
}
