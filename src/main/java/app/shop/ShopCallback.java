/*
 * Adapts the awh_2 callback to a static handler on DocumentFragment. The constructor captures the
 * scope, controller, title view, progress bar and item list, and awc passes those five values on
 * together with the object it receives, so each event is handled with the same views.
 */
package app.shop;

import android.widget.ProgressBar;
import android.widget.TextView;

import bf.awc_2;

import ch.j;

import java.util.List;

import uf.awh_2;

// Forwards each received event to DocumentFragment together with the captured views.
public final class ShopCallback implements awh_2 {
    public final j scope;
    public final DocumentFragment controller;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final List items;

    public ShopCallback(j scope, DocumentFragment controller, TextView titleView, ProgressBar progressBar, List items) {
        this.scope = scope;
        this.controller = controller;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.items = items;
    }

    @Override
    public final void awc(Object object) {
        // The received object is cast to awc_2, so an object of any other type throws
        // ClassCastException before the handler runs.
        DocumentFragment.onUploadProgress(this.scope, this.controller, this.titleView, this.progressBar, this.items, (awc_2)object);
    }
}
