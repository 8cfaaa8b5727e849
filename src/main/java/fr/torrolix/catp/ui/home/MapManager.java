/*
 * Drives a HERE map fragment and the shared HERE positioning manager for a subclass that supplies
 * the fragment and reacts once the map is usable. The lifecycle adapter forwards ON_CREATE to
 * onCreate, which starts engine initialization. The engine callback onEngineInit then stores the
 * map, registers this object for gestures and position updates, and calls onMapReady.
 * startPositioning and stopPositioning switch both the positioning manager and the map's position
 * indicator, and positionStopped records the outcome so onPause can stop a running session and
 * onResume can restart only the one it stopped.
 */
package fr.torrolix.catp.ui.home;

import android.content.pm.PackageManager;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.location.LocationServices;
import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.PositioningManager;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.AndroidXMapFragment;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.PositionIndicator;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import fr.torrolix.catp.ScoopApplication;
import app.config2.AppConfig;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.logging.Logger;

/**
 * Abstract so subclasses provide the fragment and onMapReady; every gesture and position callback
 * below is an empty or false-returning default they may override.
 */
public abstract class MapManager implements
        MapGesture.OnGestureListener,
        PositioningManager.OnPositionChangedListener,
        LifecycleObserver {

    /**
     * Null until the engine callback succeeds and again after onDestroy, so each use below checks
     * it first; positioning started before the engine is ready runs without showing the indicator.
     */
    public Map map;
    /**
     * True whenever positioning is not running; it starts true because nothing has been started
     * yet, and startPositioning derives its return value from it.
     */
    public AtomicBoolean positionStopped = new AtomicBoolean(true);
    /**
     * Resolved on the first getPosManager call; the factory returns
     * PositioningManager.getInstance(), so this is the same singleton that onEngineInit registers
     * the listener on.
     */
    public final Lazy posManagerLazy = LazyKt.lazy(PositioningManagerFactory.INSTANCE);
    /**
     * Built on first access by MapManagerServiceFactory; onDestroy disposes it, and a disposed
     * CompositeDisposable disposes anything added to it afterwards at once.
     */
    public final Lazy disposable;

    public MapManager() {
        // The map and the location client are created but not kept.
        new ConcurrentHashMap<>(new LinkedHashMap<Object, Object>());
        disposable = LazyKt.lazy(MapManagerServiceFactory.INSTANCE);
        LocationServices.getFusedLocationProviderClient(ScoopApplication.Companion.getInstance());
    }

    public final CompositeDisposable getDisposable() {
        return (CompositeDisposable) this.disposable.getValue();
    }

    public final PositioningManager getPosManager() {
        Object value = this.posManagerLazy.getValue();
        return (PositioningManager) value;
    }

    public abstract AndroidXMapFragment getMapFragment();

    // Called once the map engine has been initialized successfully.
    public abstract void onMapReady();

    /**
     * Returning false leaves the gesture unconsumed, so the map keeps its default handling; the
     * same holds for every gesture handler below unless a subclass overrides it.
     */
    @Override
    public boolean onLongPressEvent(PointF p1) {
        return false;
    }

    @Override
    public boolean onTwoFingerTapEvent(PointF p1) {
        return false;
    }

    @Override
    public boolean onTapEvent(PointF p1) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(PointF p1) {
        return false;
    }

    @Override
    public void onPinchLocked() {
    }

    @Override
    public boolean onPinchZoomEvent(float p1, PointF p2) {
        return false;
    }

    @Override
    public void onRotateLocked() {
    }

    @Override
    public boolean onRotateEvent(float p1) {
        return false;
    }

    @Override
    public boolean onTiltEvent(float p1) {
        return false;
    }

    @Override
    public void onLongPressRelease() {
    }

    @Override
    public void onPanStart() {
    }

    @Override
    public void onPanEnd() {
    }

    @Override
    public void onMultiFingerManipulationStart() {
    }

    @Override
    public void onMultiFingerManipulationEnd() {
    }

    /**
     * Returns true only if both location permissions are granted and the manager accepts the
     * start. For example, with permissions granted but start returning false, the flag is reset to
     * true and the call returns false. The indicator is shown only when a map is already set.
     */
    public final boolean startPositioning() {

        // Fine and coarse must both be granted; if either is missing, no start is attempted.
        if ((ContextCompat.checkSelfPermission(ScoopApplication.Companion.getInstance(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(ScoopApplication.Companion.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
            // Marked running before the attempt; each failure branch below sets it back, so the
            // final read gives the result.
            this.positionStopped.set(false);


            if (this.getPosManager().start(PositioningManager.LocationMethod.GPS_NETWORK)) {
                PositionIndicator indicator = null;
                if (this.map == null) {
                    indicator = null;
                } else {
                    Map map = this.map;
                    if (map != null) {
                        indicator = map.getPositionIndicator();
                    }
                }

                if (indicator != null) {
                    indicator.setVisible(true);
                }
            } else {
                this.positionStopped.set(true);
            }
        } else {
            this.positionStopped.set(true);
        }
        return !this.positionStopped.get();
    }


    /**
     * Marks positioning stopped, hides the indicator when a map exists, then stops the shared
     * manager; all steps run even if positioning was never started.
     */
    public final void stopPositioning() {
        this.positionStopped.set(true);
        PositionIndicator indicator = null;
        if (this.map == null) {
            indicator = null;
        } else {
            Map map = this.map;
            if (map != null) {
                indicator = map.getPositionIndicator();
            }
        }

        if (indicator != null) {
            indicator.setVisible(false);
        }

        this.getPosManager().stop();
    }

    /**
     * getMapFragment is called twice and the second result is the one initialized; a null fragment
     * throws IllegalStateException before any engine work. Initialization finishes asynchronously
     * in onEngineInit.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        if (getMapFragment() != null) {
            AndroidXMapFragment fragment = getMapFragment();
            fragment.init(error -> onEngineInit(fragment, this, error));
        } else {
            throw new IllegalStateException("Must provide a MapFragment".toString());
        }
    }

    /**
     * Undoes onEngineInit's position listener registration and disposes the composite; with map
     * null afterwards, a later startPositioning would run without an indicator.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.getPosManager().removeListener(this);
        this.map = null;
        this.getDisposable().dispose();
    }

    /**
     * Set only by onPause when it stopped a running session, so onResume restarts positioning only
     * in that case and never starts it on its own.
     */
    private boolean positioningPaused = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        if (!this.positionStopped.get()) {
            this.positioningPaused = true;
            this.stopPositioning();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Cleared before restarting, so if startPositioning fails, for example because a
        // permission was revoked while paused, no later resume retries it.
        if (this.positioningPaused) {
            this.positioningPaused = false;
            this.startPositioning();
        }

    }

    /**
     * Position updates arrive only after onEngineInit has registered this object with the
     * positioning singleton.
     */
    @Override
    public void onPositionFixChanged(PositioningManager.LocationMethod locationMethod, PositioningManager.LocationStatus locationStatus) {
    }

    @Override
    public void onPositionUpdated(PositioningManager.LocationMethod locationMethod, GeoPosition geoPosition, boolean b) {
    }

    @Override
    public boolean onMapObjectsSelected(List<ViewObject> viewObject) {
        return false;
    }

    /**
     * Engine init callback. Keeps the fragment's map, then applies zoom and center to it.
     * On error, the error is only logged and onMapReady is not called.
     */
    public static final void onEngineInit(AndroidXMapFragment $this_apply, MapManager this$0, OnEngineInitListener.Error it) {
        if (it == OnEngineInitListener.Error.NONE) {
            this$0.map = $this_apply.getMap();
            // Registers this object for the fragment's gesture events, so the handlers above start
            // receiving them.
            $this_apply.getMapGesture().addOnGestureListener(this$0, 0, false);
            if (this$0.map != null) {
                Map map = this$0.map;
                if (map != null) {
                    map.setZoomLevel(AppConfig.INSTANCE.getDefaultZoom());
                }
            }

            if (this$0.map != null) {
                Map map = this$0.map;
                if (map != null) {
                    // Map.Animation.NONE jumps straight to the AppConfig center, so the map opens
                    // already positioned.
                    map.setCenter(AppConfig.INSTANCE.getCityCenter(), Map.Animation.NONE);
                }
            }


            // The WeakReference means this registration alone does not keep the manager alive;
            // onMapReady runs last, once map, zoom, center and listeners are in place.
            PositioningManager.getInstance().addListener(new WeakReference<>(this$0));
            this$0.onMapReady();
        } else {
            Logger.logError(it.getThrowable());
        }

    }
}
