/*
 * Builds the map that pairs each "around" label or filter key with its marker bitmap, each taken
 * from MapMarkers. Calling it forces all eight marker bitmaps to be built at once.
 */
package app.config2;

import android.graphics.Bitmap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class AroundMarkers extends Lambda<Map<String, ? extends Bitmap>> implements Function0<Map<String, ? extends Bitmap>> {

    public static final AroundMarkers INSTANCE = new AroundMarkers();

    @Override
    public final Map<String, Bitmap> invoke() {
        // Keys are plain strings; a caller looking up a key not listed here gets null from the
        // map.
        return MapsKt.mapOf(
                TuplesKt.to("around_label_lines", MapMarkers.getBusLinesMarker()),
                TuplesKt.to("around_label_stop", MapMarkers.getStopMarker()),
                TuplesKt.to("around_filter_seller", MapMarkers.getSellerMarker()),
                TuplesKt.to("around_filter_railway_station", MapMarkers.getRailwayStationMarker()),
                TuplesKt.to("around_filter_parking_car", MapMarkers.getParkingCarMarker()),
                TuplesKt.to("around_filter_parking_bike", MapMarkers.getParkingBikeMarker()),
                TuplesKt.to("around_filter_share_car", MapMarkers.getShareCarMarker()),
                TuplesKt.to("around_filter_bike_rent", MapMarkers.getBikeRentMarker())
        );
    }

    public AroundMarkers() {
        // Arity 0 matches the no-argument invoke().
        super(0);
    }
}
