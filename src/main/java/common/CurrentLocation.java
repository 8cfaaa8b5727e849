/*
 * Reads the freshest last known fix among the enabled location providers without requesting a new
 * one, and returns it as a LatLng.
 */
package common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import app.resources3.ContextHelper;

/**
 * The device's last known position, sent with a validation; null without permission or fix.
 */
public final class CurrentLocation {

    public static LatLng get() {
        Context context = ContextHelper.getAppContext();
        // Either fine or coarse permission is enough; only when both are denied does it return
        // null before touching the location service.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                // A provider may still throw SecurityException; it is skipped so the others are
                // still tried.
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest time; on a tie the one found first stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException ignored) {
            }
        }
        return best == null ? null : new LatLng(best.getLatitude(), best.getLongitude());
    }
}
