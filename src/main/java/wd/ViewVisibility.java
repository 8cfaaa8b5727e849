/*
 * Switches a view between VISIBLE and GONE; a null view is left alone without error.
 */
package wd;

import android.view.View;

/**
 * Shows or removes a view.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
