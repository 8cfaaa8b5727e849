/*
 * Caches the map marker bitmaps, each built by its generator only on first access. The Kotlin lazy
 * holders are synchronized by default, so each bitmap is built at most once even with several
 * threads. The around map reads the other getters, so its first use builds every marker.
 */
package app.config2;

import android.graphics.Bitmap;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MapMarkers {

    /**
     * Declared with a wildcard value type; getAroundMarkers narrows it with an unchecked cast.
     */
    public static final Lazy<Map<String, ? extends Bitmap>> aroundMarkers = LazyKt.lazy(AroundMarkers.INSTANCE);
    public static final Lazy<Bitmap> busLinesMarker = LazyKt.lazy(BusLinesMarker.INSTANCE);
    public static final Lazy<Bitmap> stopMarker = LazyKt.lazy(StopMarker.INSTANCE);
    public static final Lazy<Bitmap> sellerMarker = LazyKt.lazy(SellerMarker.INSTANCE);
    public static final Lazy<Bitmap> railwayStationMarker = LazyKt.lazy(RailwayStationMarker.INSTANCE);
    public static final Lazy<Bitmap> parkingCarMarker = LazyKt.lazy(ParkingCarMarker.INSTANCE);
    public static final Lazy<Bitmap> parkingBikeMarker = LazyKt.lazy(ParkingBikeMarker.INSTANCE);
    public static final Lazy<Bitmap> shareCarMarker = LazyKt.lazy(ShareCarMarker.INSTANCE);
    public static final Lazy<Bitmap> bikeRentMarker = LazyKt.lazy(BikeRentMarker.INSTANCE);

    public static final Map<String, Bitmap> getAroundMarkers() { return (Map<String, Bitmap>) MapMarkers.aroundMarkers.getValue(); }

    /**
     * Each getter forces its holder on first call, inflating a layout, so the first call should be
     * made where view inflation is allowed.
     */
    public static final Bitmap getBusLinesMarker() { return MapMarkers.busLinesMarker.getValue(); }

    public static final Bitmap getStopMarker() { return MapMarkers.stopMarker.getValue(); }

    public static final Bitmap getSellerMarker() { return MapMarkers.sellerMarker.getValue(); }

    public static final Bitmap getRailwayStationMarker() { return MapMarkers.railwayStationMarker.getValue(); }

    public static final Bitmap getParkingCarMarker() { return MapMarkers.parkingCarMarker.getValue(); }

    public static final Bitmap getParkingBikeMarker() { return MapMarkers.parkingBikeMarker.getValue(); }

    public static final Bitmap getShareCarMarker() { return MapMarkers.shareCarMarker.getValue(); }

    public static final Bitmap getBikeRentMarker() { return MapMarkers.bikeRentMarker.getValue(); }
}
