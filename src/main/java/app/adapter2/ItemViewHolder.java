/*
 * RecyclerView holder that keeps the inflated row view in a public field, so bind callbacks can
 * find child views themselves.
 */
package app.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public final View getView() {
        return this.view;
    }
}
