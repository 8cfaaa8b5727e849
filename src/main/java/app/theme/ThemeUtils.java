package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeUtils {
    public static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};

    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

    /**
     * android:theme wins over the app theme attribute. Returns 0 when neither is set, and callers
     * treat 0 as "no theme".
     */
    public static int getThemeResId(Context context, AttributeSet attrs) {
        int themeId;
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        // Both indices follow the order of THEME_ATTRS. They are read before recycle(), because
        // the array must not be used after it.
        int androidThemeId = a.getResourceId(0, 0);
        int appThemeId = a.getResourceId(1, 0);
        a.recycle();
        if (androidThemeId != 0) {
            themeId = androidThemeId;
        } else {
            themeId = appThemeId;
        }
        return themeId;
    }

    /**
     * Resolves from the XML attributes first, then defStyleAttr, then defStyleRes. Returns 0 when
     * no overlay is set.
     */
    public static int getMaterialThemeOverlayId(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId;
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        overlayId = a.getResourceId(0, 0);
        a.recycle();
        return overlayId;
    }

    /**
     * Wraps the context with the material theme overlay from the attributes, unless it already
     * carries that overlay, and re-applies the view's own theme on top of it.
     */
    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int materialThemeOverlayId = ThemeUtils.getMaterialThemeOverlayId(
                context, attrs, defStyleAttr, defStyleRes);
        // An overlay is skipped when it is 0, or when the context is already a ContextThemeWrapper
        // with the same overlay. This keeps nested views from stacking it again.
        boolean shouldApplyThemeOverlay =
                materialThemeOverlayId != 0
                        && !(context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId()
                        == materialThemeOverlayId);
        if (shouldApplyThemeOverlay) {
            Context contextThemeWrapper = new ContextThemeWrapper(context, materialThemeOverlayId);
            // The theme is read from the unwrapped context. force=true lets the view's own theme
            // override values set by the overlay.
            int themeId = ThemeUtils.getThemeResId(context, attrs);
            if (themeId != 0) {
                contextThemeWrapper.getTheme().applyStyle(themeId, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }
}
