/*
 * Provides visibility shortcuts: makeInvisible hides a view but keeps its space in the layout,
 * while makeGone also removes that space.
 */
package app.ui.popup;

import android.view.View;

public final class ViewExtensionsKt {

    public static final void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static final void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static final void makeGone(View view) {
        view.setVisibility(View.GONE);
    }
}
