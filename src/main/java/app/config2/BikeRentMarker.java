/*
 * Renders the bike-rent map marker into a bitmap: the shared marker layout is inflated and its
 * background image view set to the bike drawable. The result is drawn by IconGenerator with no
 * bubble background. Each call builds a new bitmap, and MapMarkers caches one.
 */
package app.config2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import app.ids.ViewIds;
import com.google.maps.android.ui.IconGenerator;
import kotlin.jvm.internal.Lambda;
import fr.cityway.android_v2.citura.R;

public final class BikeRentMarker extends Lambda<Bitmap> implements Function0<Bitmap> {

    public static final BikeRentMarker INSTANCE = new BikeRentMarker();

    @Override
    public final Bitmap invoke() {
        View markerLayout = LayoutInflater.from(MarkerUtils.getApp()).inflate(R.layout.marker_yelo_mobile, null);
        ((ImageView) markerLayout.findViewById(ViewIds.im_background)).setImageResource(R.drawable.poi_velo);
        IconGenerator markerBuilder = new IconGenerator(MarkerUtils.getApp());
        markerBuilder.setContentView(markerLayout);
        // A null background removes IconGenerator's default bubble so only the inflated layout is
        // drawn.
        markerBuilder.setBackground((android.graphics.drawable.Drawable) null);
        return markerBuilder.makeIcon();
    }

    public BikeRentMarker() {
        super(0);
    }
}
