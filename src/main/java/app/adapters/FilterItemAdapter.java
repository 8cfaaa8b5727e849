/*
 * Shows a list of filter chips, each row with a text looked up through getStringByName and an icon
 * taken from the chip's bitmap or, when that is null, from the poi_filter_bus drawable. Callers
 * fill the rows through setFilters, and the row count follows the adapter's own list.
 */
package app.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import fr.cityway.android_v2.citura.R;

import app.ids.ViewIds;
import app.config2.WebUtilsKt;
import app.holder.ContainerViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class FilterItemAdapter extends AddressBaseAdapter {
    public final Context context;
    public final List<ChipsData> filters;

    public FilterItemAdapter(Context context) {
        this.context = context;
        this.filters = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        ChipsData chipsData = this.filters.get(position);
        ((TextView) holder.getContainerView().findViewById(ViewIds.filter_text)).setText(WebUtilsKt.getStringByName(context, chipsData.getFilter_text()));
        if (chipsData.getFilter_bitmap() != null) {
            ((ImageView) holder.getContainerView().findViewById(ViewIds.filter_icon)).setImageBitmap(chipsData.getFilter_bitmap());
        } else {
            ((ImageView) holder.getContainerView().findViewById(ViewIds.filter_icon)).setImageDrawable(context.getDrawable(R.drawable.poi_filter_bus));
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later edits to the caller's list
     * do not reach the rows; a null list throws from addAll.
     */
    public final void setFilters(List<ChipsData> list) {
        this.filters.clear();
        this.filters.addAll(list);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.view_filter_item;
    }

}
