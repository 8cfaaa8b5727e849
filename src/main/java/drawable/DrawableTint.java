/*
 * Turns a tint list and a blend mode into a color filter that matches a drawable's current state.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTint {

	public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
		if (tint != null && tintMode != null) {
			// Picks the tint color for the drawable's present state and falls back to 0 when no
			// state matches. The drawable must be non-null here.
			int color = tint.getColorForState(drawable.getState(), 0);
			return new PorterDuffColorFilter(color, tintMode);
		} else {
			// A null tint or a null mode gives null instead of a filter.
			return null;
		}
	}
}
