package app.views;

import android.view.View;

import util.ViewExtensionsKt;

/**
 * Layout helpers of the ticket screens drawn under a transparent status bar.
 */
public final class LayoutHelpers {

    private LayoutHelpers() {
    }

    /**
     * Pads the view's top by the status bar's height, so its content starts below the bar.
     */
    public static void applyInsets(View view) {
        if (view == null) {
            return;
        }
        int top = ViewExtensionsKt.getStatusBarHeight(view.getContext());
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
