/*
 * Builds the images and map markers used for points of interest, stations, the user position and
 * the arrival point, and converts between map types and app models. createPoiMarker and
 * createStationMarker encode a "categoryId\categoryLabel\id" description and call createMarker.
 * createMarker uses getMarkerIcon to choose between a prebuilt marker and one rendered with a
 * count. toMarkerProperties parses that description back. The drawable helpers drawableToBitmap,
 * tint and addPadding feed the two lazily built images in PositionImageProvider and
 * ArrivalImageProvider.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.google.maps.android.ui.IconGenerator;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.search.AutoSuggestPlace;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.Availability;
import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.Poi;
import fr.torrolix.catp.repo.model.PoiCategory;
import fr.torrolix.catp.repo.model.PoiMetadata;
import fr.torrolix.catp.repo.model.Station;
import fr.cityway.android_v2.citura.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MarkerUtils {
    public static final ScoopApplication app = ScoopApplication.Companion.getInstance();
    /**
     * poiIcons, poiFilterIcons and categoryTypes share the same eight category keys, which are
     * also the icon keys passed to getMarkerIcon.
     */
    public static final Map<String, Integer> poiIcons = MapsKt.mapOf(TuplesKt.to("around_label_lines", Integer.valueOf(R.drawable.poi_lignes)), TuplesKt.to("around_label_stop", Integer.valueOf(R.drawable.poi_bus)), TuplesKt.to("around_filter_seller", Integer.valueOf(R.drawable.poi_pointdevente)), TuplesKt.to("around_filter_railway_station", Integer.valueOf(R.drawable.poi_gare)), TuplesKt.to("around_filter_parking_car", Integer.valueOf(R.drawable.poi_pr)), TuplesKt.to("around_filter_parking_bike", Integer.valueOf(R.drawable.poi_velo_p)), TuplesKt.to("around_filter_bike_rent", Integer.valueOf(R.drawable.poi_velo)), TuplesKt.to("around_filter_share_car", Integer.valueOf(R.drawable.poi_autopartage)));
    public static final Map<String, Integer> poiFilterIcons = MapsKt.mapOf(TuplesKt.to("around_label_lines", Integer.valueOf(R.drawable.poi_filter_lignes)), TuplesKt.to("around_label_stop", Integer.valueOf(R.drawable.poi_filter_bus)), TuplesKt.to("around_filter_seller", Integer.valueOf(R.drawable.poi_filter_pointdevente)), TuplesKt.to("around_filter_railway_station", Integer.valueOf(R.drawable.poi_filter_gare)), TuplesKt.to("around_filter_parking_car", Integer.valueOf(R.drawable.poi_filter_pr)), TuplesKt.to("around_filter_parking_bike", Integer.valueOf(R.drawable.poi_filter_velo_p)), TuplesKt.to("around_filter_bike_rent", Integer.valueOf(R.drawable.poi_filter_velo)), TuplesKt.to("around_filter_share_car", Integer.valueOf(R.drawable.poi_filter_autopartage)));
    /**
     * Starts empty. AddressViews looks up address types here and uses the stop marker when no
     * entry is found.
     */
    public static final Map<String, String> categoryLabels = new LinkedHashMap();
    /**
     * The "-1" type for "around_label_stop" matches the category id that createStationMarker
     * writes into station descriptions.
     */
    public static final Map<String, String> categoryTypes = MapsKt.mapOf(TuplesKt.to("around_label_lines", "-2"), TuplesKt.to("around_label_stop", "-1"), TuplesKt.to("around_filter_seller", "1"), TuplesKt.to("around_filter_railway_station", "2"), TuplesKt.to("around_filter_parking_car", "3"), TuplesKt.to("around_filter_parking_bike", "4"), TuplesKt.to("around_filter_bike_rent", "5"), TuplesKt.to("around_filter_share_car", "6"));
    /**
     * May be null if the resource cannot be loaded. Both image providers test for null before
     * using its size for padding.
     */
    public static final Drawable emptyIcon = ResourcesCompat.getDrawable(app.getResources(), R.drawable.poi_empty, null);
    private static final Map<String, Bitmap> poiIconsCache = new HashMap();
    private static final LruCache<String, Bitmap> markerCache = new LruCache<>(2);
    /**
     * Each Kotlin lazy runs its provider only on the first getValue, with synchronized
     * initialisation by default, and returns the same Image afterwards.
     */
    public static final Lazy positionImage$delegate = LazyKt.lazy(PositionImageProvider.INSTANCE);
    public static final Lazy arrivalImage$delegate = LazyKt.lazy(ArrivalImageProvider.INSTANCE);

    public static final Map<String, String> getCategoryLabels() {
        return categoryLabels;
    }

    public static final Map<String, String> getCategoryTypes() {
        return categoryTypes;
    }

    public static final Drawable getEmptyIcon() {
        return emptyIcon;
    }

    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<this>");
        // A bitmap-backed drawable is copied into a mutable ARGB_8888 bitmap. Tint can then draw
        // into the copy without changing the drawable's own bitmap.
        if (drawable instanceof BitmapDrawable) {
            Bitmap it = ((BitmapDrawable) drawable).getBitmap();
            if (it != null) {
                Bitmap copy = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                Intrinsics.checkNotNullExpressionValue(copy, "bitmap.copy(Bitmap.Config.ARGB_8888, true)");
                return copy;
            }
        }
        // Drawables without an intrinsic size, such as colour drawables that report -1, are
        // rendered into a 1x1 bitmap instead of failing on a zero or negative size.
        boolean hasSize = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
        Bitmap bitmap2 = Bitmap.createBitmap(hasSize ? drawable.getIntrinsicWidth() : 1, hasSize ? drawable.getIntrinsicHeight() : 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "bitmap");
        return bitmap2;
    }

    public static final Bitmap tint(Bitmap bitmap, int color) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Bitmap resultBitmap = bitmap;
        // A Canvas needs a mutable bitmap, so an immutable input is copied. A mutable input is
        // tinted in place and returned as is.
        if (!bitmap.isMutable()) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            resultBitmap = copy;
        }
        Paint paint = new Paint();
        // SRC_ATOP keeps each pixel's alpha and replaces its colour. The shape stays the same
        // while every visible pixel takes the given colour.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, paint);
        Intrinsics.checkNotNullExpressionValue(resultBitmap, "resultBitmap");
        return resultBitmap;
    }

    public static final ScoopApplication getApp() {
        return app;
    }

    // The description is "categoryId\categoryLabel\id"; everything after the second separator is the id.
    public static final MarkerProperties toMarkerProperties(MapMarker marker) {
        // Returns null when the marker has no description. At least one backslash is required:
        // with no separator, descSplit.get(1) throws.
        Intrinsics.checkNotNullParameter(marker, "<this>");
        String description = marker.getDescription();
        MarkerProperties properties = null;
        if (description != null) {
            // For example, "3\around_filter_parking_car\a\b" splits into four parts, and the loop
            // below rejoins "a\b" as the id. With exactly two parts the id is empty.
            List descSplit = StringsKt.split(description, new String[]{"\\"}, false, 0);
            StringBuilder desc = new StringBuilder();
            if (2 < descSplit.size()) {
                int i = 2;
                while (true) {
                    int index = i;
                    int i2 = index + 1;
                    // A backslash goes before every rejoined part after the first, restoring the
                    // separators the split removed from the id.
                    desc.append(index > 2 ? "\\" : "").append((String) descSplit.get(index));
                    if (i2 >= descSplit.size()) {
                        break;
                    }
                    i = i2;
                }
            }
            MarkerProperties markerProperties = new MarkerProperties((String) descSplit.get(0), (String) descSplit.get(1), desc.toString());
            properties = markerProperties;
        }
        return properties;
    }

    public static final MapMarker createMarker(String icon, double lat, double lon, String title, String description, int available, Bitmap poiBitmap) {
        Image image = new Image();
        image.setBitmap(getMarkerIcon(icon, available, poiBitmap));
        MapMarker marker = new MapMarker(new GeoCoordinate(lat, lon), image);
        marker.setTitle(title);
        // The encoded description is what toMarkerProperties later parses to identify the tapped
        // marker.
        marker.setDescription(description);
        return marker;
    }

    public static final Bitmap getMarkerIcon(String icon, int available, Bitmap poiBitmap) {
        // An availability of -1 selects a prebuilt marker by icon key from MapMarkers, which is
        // null if the key is missing. Any other value renders a fresh icon with the POI bitmap.
        if (available == -1) {
            return (Bitmap) MapMarkers.getAroundMarkers().get(icon);
        }
        return renderMarkerIcon(icon, available, poiBitmap);
    }

    public static final Bitmap renderMarkerIcon(String icon, int available, Bitmap poiBitmap) {
        ScoopApplication scoopApplication = app;
        View background = LayoutInflater.from(scoopApplication).inflate(R.layout.marker_bicycler, null);
        ((ImageView) background.findViewById(R.id.im_background)).setImageBitmap(poiBitmap);
        // Only positive counts are written. Zero or a negative value other than -1 hides the count
        // view, leaving just the background image.
        if (available > 0) {
            ((AppCompatTextView) background.findViewById(R.id.tv_count)).setText(String.valueOf(available));
        } else {
            AppCompatTextView appCompatTextView = (AppCompatTextView) background.findViewById(R.id.tv_count);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "background.tv_count");
            util.ViewVisibility.setVisible(appCompatTextView, false);
        }
        IconGenerator iconGenerator = new IconGenerator(scoopApplication);
        iconGenerator.setContentView(background);
        // Clearing the generator's background makes the bitmap contain only the inflated layout,
        // without the default bubble frame.
        iconGenerator.setBackground((Drawable) null);
        Bitmap makeIcon = iconGenerator.makeIcon();
        Intrinsics.checkNotNullExpressionValue(makeIcon, "iconGenerator.makeIcon()");
        return makeIcon;
    }

    public static final Image toImage(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Image image = new Image();
        image.setBitmap(bitmap);
        return image;
    }

    public static final Bitmap addPadding(Bitmap bitmap, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // For example, a 50x80 bitmap with left 10 and bottom 20 becomes 60x100. The source is
        // drawn at (10, 0) over a fully transparent fill.
        Bitmap outputimage = Bitmap.createBitmap(bitmap.getWidth() + paddingLeft + paddingRight, bitmap.getHeight() + paddingTop + paddingBottom, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputimage);
        canvas.drawARGB(0, 255, 255, 255);
        canvas.drawBitmap(bitmap, paddingLeft, paddingTop, (Paint) null);
        Intrinsics.checkNotNullExpressionValue(outputimage, "outputimage");
        return outputimage;
    }

    /**
     * Bits 1, 2, 4 and 8 of the mask reset left, top, right and bottom to zero. The final object
     * argument is not read.
     */
    public static Bitmap addPadding$default(Bitmap bitmap, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int i, Object obj) {
        if ((i & 1) != 0) {
            paddingLeft = 0;
        }
        if ((i & 2) != 0) {
            paddingTop = 0;
        }
        if ((i & 4) != 0) {
            paddingRight = 0;
        }
        if ((i & 8) != 0) {
            paddingBottom = 0;
        }
        return addPadding(bitmap, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static final MapMarker createPoiMarker(Poi poi, PoiCategory poiCategory) {
        Intrinsics.checkNotNullParameter(poi, "poi");
        Intrinsics.checkNotNullParameter(poiCategory, "poiCategory");
        // Without metadata or availability the count stays 0, so the POI still gets a rendered
        // icon, with its count hidden.
        int available = 0;
        PoiMetadata metadata = poi.getMetadata();
        if (metadata != null) {
            Availability availability = metadata.getAvailability();
            if (availability != null) {
                available = availability.getAvailable();
            }
        }
        return createMarker(poiCategory.getLabel(), poi.getLatitude(), poi.getLongitude(), poi.getName(), poiCategory.getId() + "\\" + poiCategory.getLabel() + "\\" + poi.getId(), available, poiCategory.getBitmap());
    }

    public static final MapMarker createStationMarker(Station station) {
        Intrinsics.checkNotNullParameter(station, "station");
        // -1 is both the category id in the description and the availability, so stations always
        // use the prebuilt stop marker.
        return createMarker("around_label_stop", station.getLatitude(), station.getLongitude(), station.getName(), "-1\\around_label_stop\\" + station.getStopId(), -1, (Bitmap) null);
    }

    public static final Image getPositionImage() {
        return (Image) positionImage$delegate.getValue();
    }

    public static final Image getArrivalImage() {
        return (Image) arrivalImage$delegate.getValue();
    }

    public static final GenericAddress toGenericAddress(AutoSuggestPlace place) {
        Intrinsics.checkNotNullParameter(place, "<this>");
        String title = place.getTitle();
        Intrinsics.checkNotNullExpressionValue(title, "title");
        // The id is empty and the type "here_address" marks the result as coming from place
        // search. The vicinity is kept separately for display.
        GenericAddress address = new GenericAddress("", title, place.getPosition().getLatitude(), place.getPosition().getLongitude(), "here_address");
        address.setHereVicinity(place.getVicinity());
        return address;
    }

    // The list holds latitude, longitude pairs one after another.
    public static final List<GeoCoordinate> toGeoCoordinates(List<Double> list) {
        // Values are consumed in pairs. A trailing odd value is dropped, so [45.0, 4.0, 46.0]
        // yields one coordinate (45.0, 4.0). A null element throws on unboxing.
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<GeoCoordinate> coordinates = new ArrayList<>();
        Double prev = null;
        for (Double next : list) {
            double value = next.doubleValue();
            if (prev != null) {
                coordinates.add(new GeoCoordinate(prev.doubleValue(), value));
                prev = null;
            } else {
                prev = value;
            }
        }
        return coordinates;
    }
}
