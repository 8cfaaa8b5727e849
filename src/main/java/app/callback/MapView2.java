/*
 * Map view contract covering camera moves, zoom, center, map type and URL-based markers, and it
 * also receives the map-ready callback.
 */
package app.callback;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public interface MapView2 extends OnMapReadyCallback {

    void moveCamera(LatLng target, float zoom);

    float getZoom();

    int getCameraPosition();

    LatLng getCenter();

    void setMapType(int mapType);

    void addMarker(final String url);

    void clearMarkers();

    void reset();
}
