/*
 * Obtains the device's last known location after requesting the fine and coarse location
 * permissions together. The combined permission result goes to requestPermissionThenLocate, which
 * either reads the fused provider's cached location or returns an error. When asked, it also
 * counts the refusal in storage. observeLastLocation turns the Play services task into an
 * Observable that emits one location and completes, with its listeners scoped to the activity.
 */
package app.repository;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.api.LocationApi;
import app.config2.AppStorage;

import fr.torrolix.catp.ScoopApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public final class LocationRepository implements LocationApi {

    /**
     * Created from the application context when the repository is built and shared by every
     * location request it serves.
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

    @Override
    public Observable<Location> getLocalObservable(FragmentActivity activity,
                                            boolean forceFusedLocationApi,
                                            boolean incrementBadLocation) {
        // RxPermissions needs the activity to show the dialog. requestEachCombined emits one
        // Permission summarizing both requests, and it is granted only when both are granted.
        Observable<Location> observable = (new RxPermissions(activity))
                .requestEachCombined("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .flatMap(response -> requestPermissionThenLocate(this, activity, incrementBadLocation, response))
                .doOnError(err -> logPermissionError(err));
        return observable;
    }

    public static final ObservableSource<Location> requestPermissionThenLocate(LocationRepository repository,
                                                                  FragmentActivity activity,
                                                                  boolean incrementBadLocation,
                                                                  Permission response) {
        Observable<Location> observable;
        if (response.granted) {
            observable = repository.observeLastLocation(activity)
                    .doOnError(err -> logLocationError(err));
        } else {
            // A refusal is counted in AppStorage only when the caller asks for it. The error below
            // is returned either way.
            if (incrementBadLocation) {
                AppStorage.instance.incrementRejectedLocationPermission();
            }

            // On denial, subscribers receive this error instead of a location.
            observable = Observable.error(new RuntimeException("Permission android.permission.ACCESS_FINE_LOCATION OR android.permission.ACCESS_COARSE_LOCATION Denied"));
        }

        return observable;
    }

    public static final void logLocationError(Throwable err) {
        Timber.e(err);
    }

    public static final void logPermissionError(Throwable err) {
        Timber.e(err);
    }

    @SuppressLint("MissingPermission")
    public Observable<Location> observeLastLocation(FragmentActivity activity) {
        // Lint's permission check is suppressed because, in getLocalObservable, this call only
        // follows a granted permission result.
        Observable<Location> observable = Observable.create(emitter -> subscribeLastLocation(LocationRepository.this, activity, emitter));
        return observable;
    }

    public static final void subscribeLastLocation(LocationRepository repository, FragmentActivity activity, ObservableEmitter emitter) {
        // Passing the activity scopes both listeners to it, so the Play services task drops them
        // when the activity stops and a late result is not delivered.
        repository.locationClient.getLastLocation().addOnFailureListener(activity, err -> emitLocationError(emitter, err)).addOnSuccessListener(activity, location -> emitLocation(emitter, location));
    }

    public static final void emitLocationError(ObservableEmitter emitter, Exception it) {
        // Failure of the location task becomes an error on the stream.
        emitter.onError((Throwable) it);
    }

    /**
     * getLastLocation can succeed with a null location when none is cached; RxJava then ends the
     * stream with an error, which the callers handle as their no-location case.
     */
    public static final void emitLocation(ObservableEmitter emitter, Location it) {
        emitter.onNext(it);
        emitter.onComplete();
    }
}
