package app.view;

import android.view.View;

/**
 * Opens or closes an expandable part of a list row.
 */
public final class ExpandableRules {

    // A shown part is hidden and a hidden one shown.
    public static void animate(View view) {
        if (view == null) return;
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
