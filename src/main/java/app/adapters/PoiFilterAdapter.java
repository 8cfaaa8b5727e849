/*
 * Shows point-of-interest categories as a checklist. Each row has a label looked up through
 * getStringByName, a bitmap icon or the poi_filter_bus fallback, and a checkbox drawn from the
 * category's MarkerState. setPois replaces the rows. A tap anywhere on a row passes the category's
 * raw label to the click function unless that category is still loading.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.state.PoiCategorySelection;

import fr.torrolix.catp.ui.map.MarkerState;
import fr.cityway.android_v2.citura.R;

import app.ids.ViewIds;
import app.config2.WebUtilsKt;
import app.holder.ContainerViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PoiFilterAdapter extends AddressBaseAdapter {
    public final List<PoiCategorySelection> poiCategories;
    public final Context context;
    public final Function1<String, Unit> itemClickListener;

    public PoiFilterAdapter(Context context, Function1<? super String, Unit> itemClickListener) {
        this.context = context;
        // The Function1<? super String, Unit> is cast to Function1<String, Unit> so it can be
        // stored and invoked with a label string.
        this.itemClickListener = (Function1<String, Unit>) itemClickListener;
        this.poiCategories = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so the caller's list can change afterwards
     * without affecting the rows.
     */
    public final void setPois(List<PoiCategorySelection> pois) {
        this.poiCategories.clear();
        this.poiCategories.addAll(pois);
    }

    @Override
    public int getItemCount() {
        return this.poiCategories.size();
    }

    public final Function1<String, Unit> getItemClickListener() {
        return this.itemClickListener;
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        PoiCategorySelection poiCategoryWithSelection = this.poiCategories.get(position);
        ((TextView) holder.getContainerView().findViewById(ViewIds.filerName)).setText(WebUtilsKt.getStringByName(this.context, poiCategoryWithSelection.getPoiCategory().getLabel()));
        if (poiCategoryWithSelection.getPoiCategory().getBitmap() != null) {
            ((ImageView) holder.getContainerView().findViewById(ViewIds.filerDrawable)).setImageBitmap(poiCategoryWithSelection.getPoiCategory().getBitmap());
        } else {
            ((ImageView) holder.getContainerView().findViewById(ViewIds.filerDrawable)).setImageDrawable(this.context.getDrawable(R.drawable.poi_filter_bus));
        }

        // While LOADING the checkbox is left as it is. SELECTED and UNSELECTED pick the matching
        // drawable and make it visible, and any other state leaves checkboxDrawableId null so
        // nothing changes.
        if (poiCategoryWithSelection.getSelected() != MarkerState.LOADING) {
            Integer checkboxDrawableId = null;
            if (poiCategoryWithSelection.getSelected() == MarkerState.SELECTED) {
                checkboxDrawableId = R.drawable.checkbox_1_selected;
            } else if (poiCategoryWithSelection.getSelected() == MarkerState.UNSELECTED) {
                checkboxDrawableId = R.drawable.checkbox_1_unselected;
            }

            if (checkboxDrawableId != null) {
                ((ImageView) holder.getContainerView().findViewById(ViewIds.chkIos)).setImageResource(checkboxDrawableId);
                ((ImageView) holder.getContainerView().findViewById(ViewIds.chkIos)).setVisibility(View.VISIBLE);
            }
        }

        PoiFilterAdapter adapter = this;
        // The listener sits on the whole item view and captures the category object, so the click
        // checks its state at tap time, not at bind time.
        holder.itemView.setOnClickListener((View.OnClickListener) (view) -> {
            adapter.onPoiClicked(poiCategoryWithSelection, adapter, view);
        });
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.map_filters_checklist_item;
    }

    public static final void onPoiClicked(PoiCategorySelection poiCategoryWithSelection, PoiFilterAdapter adapter, View view) {
        // A loading category ignores taps; otherwise the listener receives the unresolved label,
        // not the displayed string.
        if (poiCategoryWithSelection.getSelected() != MarkerState.LOADING) {
            Function1<String, Unit> poiClickListener = adapter.getItemClickListener();
            poiClickListener.invoke(poiCategoryWithSelection.getPoiCategory().getLabel());
        }

    }
}
