/*
 * Renders the railway-station marker layout into a bitmap via IconGenerator, with the bubble
 * background removed. Each call inflates and draws anew; MapMarkers caches the result for the map.
 */
package app.config2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.functions.Function0;
import com.google.maps.android.ui.IconGenerator;
import kotlin.jvm.internal.Lambda;
import fr.cityway.android_v2.citura.R;

public final class RailwayStationMarker extends Lambda<Bitmap> implements Function0<Bitmap> {

    public static final RailwayStationMarker INSTANCE = new RailwayStationMarker();

    @Override
    public final Bitmap invoke() {
        View markerLayout = LayoutInflater.from(MarkerUtils.getApp()).inflate(R.layout.marker_sncf, null);
        IconGenerator markerBuilder = new IconGenerator(MarkerUtils.getApp());
        markerBuilder.setContentView(markerLayout);
        markerBuilder.setBackground((android.graphics.drawable.Drawable) null);
        // makeIcon measures and draws the layout at its natural size.
        return markerBuilder.makeIcon();
    }

    public RailwayStationMarker() {
        super(0);
    }
}
