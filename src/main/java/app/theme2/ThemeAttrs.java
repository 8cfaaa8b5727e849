/*
 * Resolves theme color attributes through MaterialAttributes and blends resolved colors by alpha
 * compositing.
 */
package app.theme2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;
import androidx.core.graphics.ColorUtils;

public class ThemeAttrs {

    /**
     * Returns the attribute's raw data when it resolves and the fallback otherwise, so a missing
     * attribute never throws here.
     */
    public static int resolveColor(Context context, int attr, int fallbackColor) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        return value != null ? value.data : fallbackColor;
    }

    /**
     * The OrThrow variants throw instead of falling back when the attribute is absent from the
     * theme.
     */
    public static int resolveColor(Context context, int attr, String errorMessageComponent) {
        return MaterialAttributes.resolveOrThrow(context, attr, errorMessageComponent);
    }

    public static int resolveColor(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    public static int resolveColor(View view, int attr, int fallbackColor) {
        return resolveColor(view.getContext(), attr, fallbackColor);
    }

    public static int compositeColors(int backgroundColor, int foregroundColor) {
        // ColorUtils.compositeColors takes the foreground first, so the arguments are swapped relative to
        // this method's order.
        return ColorUtils.compositeColors(foregroundColor, backgroundColor);
    }

    public static int blendWithAlpha(int backgroundColor, int foregroundColor, float foregroundAlphaFraction) {
        int foregroundAlpha = Color.alpha(foregroundColor);
        // Scales the existing alpha instead of replacing it: alpha 255 at fraction 0.5 gives
        // round(127.5) = 128, and alpha 100 at 0.5 gives 50.
        int foregroundAlphaChannelNew = Math.round((float) foregroundAlpha * foregroundAlphaFraction);
        foregroundColor = ColorUtils.setAlphaComponent(foregroundColor, foregroundAlphaChannelNew);
        return compositeColors(backgroundColor, foregroundColor);
    }

    /**
     * Both attributes must resolve in the view's theme, because this path uses the throwing
     * lookup.
     */
    public static int blend(View view, int backgroundAttr, int foregroundAttr, float foregroundAlphaFraction) {
        int backgroundColor = resolveColor(view, backgroundAttr);
        int foregroundColor = resolveColor(view, foregroundAttr);
        return blendWithAlpha(backgroundColor, foregroundColor, foregroundAlphaFraction);
    }
}
