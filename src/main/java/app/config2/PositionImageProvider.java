/*
 * Supplies the user-position marker image for the lazy delegate
 * MarkerUtils.positionImage$delegate, built once on the first getPositionImage call. It loads the
 * position drawable and converts it to a bitmap without tinting. When the empty POI icon exists,
 * it adds transparent space below before wrapping the result as a map Image.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.here.android.mpa.common.Image;

import fr.cityway.android_v2.citura.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositionImageProvider extends Lambda<Image> implements Function0<Image> {
    public static final PositionImageProvider INSTANCE = new PositionImageProvider();

    public PositionImageProvider() {
        super(0);
    }

    @Override
    public final Image invoke() {
        Drawable drawable = ResourcesCompat.getDrawable(MarkerUtils.getApp().getResources(), R.drawable.poi_position_1, null);
        // Throws if the drawable resource is missing instead of passing null on to
        // drawableToBitmap.
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(contextApp.r…e.poi_position_1, null)!!");
        Bitmap bitmap = MarkerUtils.drawableToBitmap(drawable);
        // Mask 7 resets left, top and right padding, so only the bottom is padded. For example, a
        // 60 px tall empty icon adds 30 transparent pixels under the position bitmap.
        return MarkerUtils.getEmptyIcon() == null ? MarkerUtils.toImage(bitmap) : MarkerUtils.toImage(MarkerUtils.addPadding$default(bitmap, 0, 0, 0, MarkerUtils.getEmptyIcon().getIntrinsicHeight() / 2, 7, (Object) null));
    }
}
