// Stand-in for the HERE SDK's PositioningManager: reports one fixed position, set by the app or a test.
package com.here.android.mpa.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PositioningManager {
    private static PositioningManager instance;

    private final List<WeakReference<OnPositionChangedListener>> listeners = new ArrayList<>();
    private GeoPosition position;
    private boolean active;

    public static synchronized PositioningManager getInstance() {
        if (instance == null) {
            instance = new PositioningManager();
        }
        return instance;
    }

    public void addListener(WeakReference<OnPositionChangedListener> listener) {
        listeners.add(listener);
    }

    public void removeListener(OnPositionChangedListener listener) {
        listeners.removeIf(ref -> ref.get() == null || ref.get() == listener);
    }

    /**
     * The method is ignored and the answer is always true here; a stored position is sent to
     * listeners at once, unlike the SDK, which reports fixes from the device's location sources.
     */
    public boolean start(LocationMethod method) {
        active = true;
        if (position != null) {
            notifyPosition(method);
        }
        return true;
    }

    public void stop() {
        active = false;
    }

    public boolean isActive() { return active; }

    public GeoPosition getPosition() { return position; }

    public GeoPosition getLastKnownPosition() { return position; }

    // The fixed device position; listeners hear it while positioning runs.
    public void setPosition(GeoCoordinate coordinate) {
        position = new GeoPosition(coordinate);
        if (active) {
            notifyPosition(LocationMethod.GPS_NETWORK);
        }
    }

    private void notifyPosition(LocationMethod method) {
        for (WeakReference<OnPositionChangedListener> ref : new ArrayList<>(listeners)) {
            OnPositionChangedListener listener = ref.get();
            if (listener != null) {
                listener.onPositionUpdated(method, position, false);
            }
        }
    }

    public enum LocationMethod { NONE, GPS, NETWORK, GPS_NETWORK, INDOOR }

    public enum LocationStatus { AVAILABLE, OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE }

    public interface OnPositionChangedListener {
        void onPositionUpdated(LocationMethod method, GeoPosition position, boolean isMapMatched);

        void onPositionFixChanged(LocationMethod method, LocationStatus status);
    }
}
