package app.config2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.functions.Action;
import app.ids.ViewIds;
import app.markers.MarkerBuilder;
import kotlin.jvm.internal.Lambda;
import fr.cityway.android_v2.citura.R;

/**
 * Marker for bike rental. It reuses the ShareCarMarker layout and only swaps the background image.
 */
public final class BikeRentMarker extends Lambda<Bitmap> implements Action<Bitmap> {

    public static final BikeRentMarker INSTANCE = new BikeRentMarker();

    @Override
    public final Bitmap invoke() {
        View markerLayout = LayoutInflater.from(MarkerUtils.getApp()).inflate(R.layout.marker_yelo_mobile, null);
        ((ImageView) markerLayout.findViewById(ViewIds.im_background)).setImageResource(R.drawable.poi_velo);
        MarkerBuilder markerBuilder = new MarkerBuilder(MarkerUtils.getApp());
        markerBuilder.setView(markerLayout);
        markerBuilder.setAnchor(null);
        return markerBuilder.build();
    }

    public BikeRentMarker() {
        super(0);
    }
}
