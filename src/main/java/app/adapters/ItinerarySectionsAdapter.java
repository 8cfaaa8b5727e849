/*
 * Renders the steps of an itinerary as a row of chips: a step with a line shows the line's display
 * name coloured with its background, and a step without one shows the walking view instead. Every
 * row except the last gets a trailing separator image. Only the last row decides whether the
 * traffic-info icon appears, by scanning every step.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.torrolix.catp.repo.model.Itinerary;
import fr.cityway.android_v2.citura.R;

import app.ids.ViewIds;
import app.config2.ColorUtils;
import app.config2.ViewUtils;
import app.holder.ContainerViewHolder;

import java.util.List;

public final class ItinerarySectionsAdapter extends RecyclerView.Adapter<ContainerViewHolder> {
    public final List<Itinerary> itineraries;

    public ItinerarySectionsAdapter(List<Itinerary> items) {
        // Keeps the caller's list reference, not a copy, so later changes to that list are seen by
        // getItemCount and binding.
        this.itineraries = items;
    }

    @Override
    public int getItemCount() {
        return itineraries.size();
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        Itinerary itinerary = itineraries.get(position);
        // A null line marks a walking step; both branches set both views because holders are
        // reused across positions.
        if (itinerary.getLine() == null) {
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.itinerary_step_bus));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.itinerary_step_walking));
        } else {
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.itinerary_step_bus));
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.itinerary_step_walking));
            ViewUtils.setTextOrHide((TextView) holder.getContainerView().findViewById(ViewIds.itinerary_step_bus), itinerary.getLine().getDisplayName());
            ColorUtils.applyTextColor((TextView) holder.getContainerView().findViewById(ViewIds.itinerary_step_bus), itinerary.getLine().getLineBackground());
        }
        ((ImageView) holder.getContainerView().findViewById(ViewIds.itinerary_step_after)).setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        ((ImageView) holder.getContainerView().findViewById(ViewIds.iv_has_info_traffic)).setVisibility(View.GONE);
        // The icon was just hidden so a recycled holder never keeps it. For three steps, rows 0
        // and 1 show the separator and only row 2 runs this scan, showing the icon if any step's
        // line has non-empty traffic info.
        if (position == getItemCount() - 1) {
            for (Itinerary itinerarie : itineraries) {
                if (itinerarie.getLine() != null && itinerarie.getLine().getTrafficInfo() != null && !itinerarie.getLine().getTrafficInfo().isEmpty()) {
                    ((ImageView) holder.getContainerView().findViewById(ViewIds.iv_has_info_traffic)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContainerViewHolder(ViewUtils.inflateLayout(parent, R.layout.view_itineraries_steps, false));
    }
}
