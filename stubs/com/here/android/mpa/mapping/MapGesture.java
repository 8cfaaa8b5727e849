// Stand-in for the HERE SDK's MapGesture: keeps the gesture listeners and hands them taps on map objects.
package com.here.android.mpa.mapping;

import android.graphics.PointF;

import com.here.android.mpa.common.ViewObject;

import java.util.ArrayList;
import java.util.List;

public class MapGesture {
    private final List<OnGestureListener> listeners = new ArrayList<>();

    /**
     * Priority and deliverAllEvents are ignored here: listeners are asked in the order they were
     * added, whereas the SDK asks higher-priority listeners first.
     */
    public void addOnGestureListener(OnGestureListener listener, int priority, boolean deliverAllEvents) {
        listeners.add(listener);
    }

    public void removeOnGestureListener(OnGestureListener listener) {
        listeners.remove(listener);
    }

    // a tap on these objects: each listener hears it until one handles it
    public void selectObjects(List<ViewObject> objects) {
        for (OnGestureListener listener : new ArrayList<>(listeners)) {
            if (listener.onMapObjectsSelected(objects)) {
                return;
            }
        }
    }

    public void tap(PointF point) {
        for (OnGestureListener listener : new ArrayList<>(listeners)) {
            if (listener.onTapEvent(point)) {
                return;
            }
        }
    }

    public interface OnGestureListener {
        void onPanStart();

        void onPanEnd();

        void onMultiFingerManipulationStart();

        void onMultiFingerManipulationEnd();

        boolean onMapObjectsSelected(List<ViewObject> objects);

        boolean onTapEvent(PointF point);

        boolean onDoubleTapEvent(PointF point);

        void onPinchLocked();

        boolean onPinchZoomEvent(float scaleFactor, PointF point);

        void onRotateLocked();

        boolean onRotateEvent(float rotateAngle);

        boolean onTiltEvent(float angle);

        boolean onLongPressEvent(PointF point);

        void onLongPressRelease();

        boolean onTwoFingerTapEvent(PointF point);
    }
}
