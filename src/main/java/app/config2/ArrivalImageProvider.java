/*
 * Supplies the arrival marker image for the lazy delegate MarkerUtils.arrivalImage$delegate, which
 * calls invoke on the first getArrivalImage. It loads the arrival drawable, turns it into a
 * mutable bitmap, tints it black and wraps it as a map Image. When the empty POI icon exists,
 * transparent padding is added to the left and bottom first.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.here.android.mpa.common.Image;

import fr.cityway.android_v2.citura.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrivalImageProvider extends Lambda<Image> implements Function0<Image> {
    public static final ArrivalImageProvider INSTANCE = new ArrivalImageProvider();

    public ArrivalImageProvider() {
        super(0);
    }

    @Override
    public final Image invoke() {
        Drawable drawable = ResourcesCompat.getDrawable(MarkerUtils.getApp().getResources(), R.drawable.itineraire_arrivee, null);
        // Throws if the resource could not be loaded, so a null drawable never reaches
        // drawableToBitmap.
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(contextApp.r…ivee,\n            null)!!");
        Bitmap bitmap = MarkerUtils.tint(MarkerUtils.drawableToBitmap(drawable), ContextCompat.getColor(MarkerUtils.getApp(), R.color.black));
        Image image = null;
        if (MarkerUtils.getEmptyIcon() == null) {
            image = MarkerUtils.toImage(bitmap);
        } else {
            // Mask 6 sets bits 2 and 4, which reset top and right padding to zero, leaving left
            // and bottom. For example, a 40x60 empty icon adds 20 px on the left and 30 px below
            // the arrival bitmap.
            image = MarkerUtils.toImage(MarkerUtils.addPadding$default(bitmap, MarkerUtils.getEmptyIcon().getIntrinsicWidth() / 2, 0, 0, MarkerUtils.getEmptyIcon().getIntrinsicHeight() / 2, 6, (Object) null));
        }
        return image;
    }
}
