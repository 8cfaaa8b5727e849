package app.repository;

import android.annotation.SuppressLint;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.api.LocationApi;
import app.config2.AppStorage;

import fr.torrolix.catp.ScoopApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

import of.e_2;
import of.f_2;
import of.h_2;

import v9.awb_2;
import v9.awc_2;

public final class LocationRepository implements LocationApi {

    /**
     * The fused location client is built once per repository instance from the application
     * instance.
     */
    public final FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(ScoopApplication.Companion.getInstance());

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new LocationRepository.Companion(null);
    }

    /**
     * Requests both fine and coarse location permission. On the granted path the result is the
     * last known location; otherwise it is an error naming both permissions as denied.
     */
    @Override
    public e_2<Location> getLocalObservable(FragmentActivity activity,
                                            boolean forceFusedLocationApi,
                                            boolean incrementBadLocation) {
        e_2<Location> observable = (new awc_2(activity))
                .j("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .H(response -> requestPermissionThenLocate(this, activity, incrementBadLocation, response))
                .z(err -> logPermissionError(err));
        return observable;
    }

    public static final h_2<Location> requestPermissionThenLocate(LocationRepository repository,
                                                                  FragmentActivity activity,
                                                                  boolean incrementBadLocation,
                                                                  awb_2 response) {
        e_2<Location> observable;
        if (response.awc) {
            observable = repository.observeLastLocation(activity)
                    .z(err -> logLocationError(err));
        } else {
            // The stored rejection count grows only when the caller passes incrementBadLocation as
            // true.
            if (incrementBadLocation) {
                AppStorage.instance.incrementRejectedLocationPermission();
            }

            observable = e_2.E(new RuntimeException("Permission android.permission.ACCESS_FINE_LOCATION OR android.permission.ACCESS_COARSE_LOCATION Denied"));
        }

        return observable;
    }

    public static final void logLocationError(Throwable err) {
        oi.awb_2.awf(err);
    }

    public static final void logPermissionError(Throwable err) {
        oi.awb_2.awf(err);
    }

    @SuppressLint("MissingPermission")
    public e_2<Location> observeLastLocation(FragmentActivity activity) {
        e_2<Location> observable = e_2.s(emitter -> subscribeLastLocation(LocationRepository.this, activity, emitter));
        return observable;
    }

    /**
     * The listeners are registered with the activity, so per the Play services Task API they are
     * removed when the activity stops.
     */
    public static final void subscribeLastLocation(LocationRepository repository, FragmentActivity activity, f_2 emitter) {
        repository.locationClient.getLastLocation().addOnFailureListener(activity, err -> emitLocationError(emitter, err)).addOnSuccessListener(activity, location -> emitLocation(emitter, location));
    }

    public static final void emitLocationError(f_2 emitter, Exception it) {
        // The task's failure is passed on unchanged as the stream error.
        emitter.onError((Throwable) it);
    }

    /**
     * getLastLocation can succeed with a null location when none is cached; that value is passed
     * on as is before completing.
     */
    public static final void emitLocation(f_2 emitter, Location it) {
        emitter.awd(it);
        emitter.onComplete();
    }
}
