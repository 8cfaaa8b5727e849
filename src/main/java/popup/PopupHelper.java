package popup;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Small view helpers for the menu badges.
 */
public final class PopupHelper {

    private PopupHelper() {
    }

    /**
     * Puts a filled circle of the given colour behind the view; the name describes it for
     * accessibility.
     */
    public static void setRoundedBackground(View view, int colorRes, String name) {
        if (view == null) {
            return;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(view.getContext(), colorRes));
        view.setBackground(circle);
        view.setContentDescription(name);
    }
}
