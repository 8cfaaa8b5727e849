/*
 * Renders the steps of one itinerary as RecyclerView rows, each drawn as either a ride or a walk
 * inside one shared row layout. onBindViewHolder takes the step at the position, finds its
 * neighbours and whether it is first or last, then calls bindBusStep when the step has a line and
 * bindWalkStep when it has none. Each bind shows its own section and hides the other, so a
 * recycled row never keeps the section from its earlier use. The held itineraryResponse feeds
 * every bind and getItemCount, and tapping a ride's traffic icon passes that line's traffic list
 * to the action callback.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import app.config2.AddressViews;
import app.config2.ColorUtils;
import app.config2.MarkerUtils;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;
import app.ids.ViewIds;
import app.holder.ContainerViewHolder;

import fr.torrolix.catp.repo.model.HereLineKt;
import fr.torrolix.catp.repo.model.Itinerary;
import fr.torrolix.catp.repo.model.ItineraryResponse;
import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.torrolix.catp.repo.model.TransportType;
import fr.cityway.android_v2.citura.R;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class ItineraryDetailAdapter extends AddressBaseAdapter {

    /**
     * Receives the traffic info list of a line when its traffic icon is tapped.
     */
    public final Function1<List<TrafficInfo>, Unit> action;
    /**
     * May be null; getItemCount then returns 0, and both onBindViewHolder and bindWalkStep return
     * without drawing.
     */
    public ItineraryResponse itineraryResponse;

    public ItineraryDetailAdapter(@NonNull Function1<? super List<TrafficInfo>, Unit> action, ItineraryResponse itineraryResponse) {
        // The wildcard-typed argument is cast so the field can be invoked directly with a
        // List<TrafficInfo>.
        this.action = (Function1<List<TrafficInfo>, Unit>) action;
        this.itineraryResponse = itineraryResponse;
    }

    /**
     * Replaces the whole response and redraws every row, since positions, neighbours and
     * first/last flags may all change.
     */
    public final void setItineraryResponse(@NonNull ItineraryResponse itineraryResponse) {
        this.itineraryResponse = itineraryResponse;
        notifyDataSetChanged();
    }

    /**
     * onBindViewHolder only passes steps whose line is set. isFirst and isLast choose the
     * departure and arrival decorations at either end of the ride.
     */
    public final void bindBusStep(@NonNull ContainerViewHolder holder, Itinerary itinerary, boolean isFirst, boolean isLast) {
        // The walking section shares the row layout, so it is hidden here in case this recycled
        // row last showed a walk.
        ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.step_walking));
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_departure_time)).setText(TicketUtilsKt.formatTime(itinerary.getStartTime()));
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_arrival_time)).setText(TicketUtilsKt.formatTime(itinerary.getEndTime()));
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_line)).setText(itinerary.getLine() != null ? itinerary.getLine().getDisplayName() : "");

        // This branch always runs when called from onBindViewHolder, because only steps with a
        // line reach this method from there. The icon falls back to the bus drawable for any
        // transport type other than train or tram.
        if (itinerary.getLine() != null) {
            ((ImageView) holder.getContainerView().findViewById(ViewIds.icon_bus)).setImageDrawable(ViewUtils.getDrawableById(
                    HereLineKt.toTransportType(itinerary.getLine()) == TransportType.TRAIN ? R.drawable.poi_map_train : HereLineKt.toTransportType(itinerary.getLine()) == TransportType.TRAM ? R.drawable.poi_map_tram : R.drawable.poi_bus));
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_departure_type)).setText(HereLineKt.toTransportType(itinerary.getLine()).getLineBackground());
        }
        ColorUtils.applyTextColor((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_line), itinerary.getLine() != null ? itinerary.getLine().getLineBackground() : null);
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_direction_name)).setText(itinerary.getLine() != null ? itinerary.getLine().getDestination() : "");
        // The traffic icon appears only when the line has a non-empty traffic list whose first
        // entry exists and has an id. Only that first entry decides, and later entries are not
        // inspected.
        if (itinerary.getLine() != null
                && itinerary.getLine().getTrafficInfo() != null
                && !itinerary.getLine().getTrafficInfo().isEmpty()
                && itinerary.getLine().getTrafficInfo().get(0) != null
                && itinerary.getLine().getTrafficInfo().get(0).getId() != null) {
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.info_trafic));
            // The listener captures this step. Because it is only set when the line is non-null,
            // onInfoClick can read the line without checking it.
            holder.getContainerView().findViewById(ViewIds.info_trafic).setOnClickListener(v -> onInfoClick(itinerary));
        } else {
            // Hiding matters for recycled rows, which would otherwise keep the icon of an earlier
            // line.
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.info_trafic));
        }
        ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.step_bus));
        // Only the first ride shows its own start station and the departure flag. Later rides
        // blank that text so a recycled row does not keep an earlier name.
        if (isFirst) {
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.im_bus_indicator_first));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.tv_bus_station_first));
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.v_bus_background_first));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.im_bus_departure_flag));
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_station_first)).setText(itinerary.getStart());
        } else {
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.im_bus_indicator_first));
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.tv_bus_station_first));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.v_bus_background_first));
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.im_bus_departure_flag));
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_bus_station_first)).setText("");
        }
        ((TextView) holder.getContainerView().findViewById(ViewIds.im_bus_station_last)).setText(itinerary.getEnd());
        // The end station text is set for every ride; isLast only toggles the arrival indicator,
        // the lower background and the arrival flag.
        if (isLast) {
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.im_bus_indicator_last));
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.v_bus_background_last));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.im_bus_arrival_flag));
        } else {
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.im_bus_indicator_last));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.v_bus_background_last));
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.im_bus_arrival_flag));
        }
    }

    /**
     * Only reached through the listener set in bindBusStep, which requires a line with a traffic
     * list, so getLine() is non-null here.
     */
    private void onInfoClick(Itinerary itinerary) {
        action.invoke(itinerary.getLine().getTrafficInfo());
    }

    /**
     * The step itself is read again from itineraryResponse at position, while its neighbours come
     * from the caller. When the step has no travelDistance, getPolylines() must hold an entry at
     * this same position.
     */
    public final void bindWalkStep(@NonNull ContainerViewHolder holder, int position, Itinerary previousItinerary, Itinerary nextItinerary, boolean isFirst, boolean isLast) {
        if (itineraryResponse == null) {
            return;
        }
        Itinerary itinerary = itineraryResponse.getItinerary().get(position);
        ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.step_bus));
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_departure_time)).setText(TicketUtilsKt.formatTime(itinerary.getStartTime()));
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_arrival_time)).setText(TicketUtilsKt.formatTime(itinerary.getEndTime()));
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_depart_name)).setText(previousItinerary != null ? previousItinerary.getEnd() : "");
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_arrival_name)).setText(nextItinerary != null ? nextItinerary.getStart() : "");
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_arrival_name)).setText(itinerary.getEnd());
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_depart_type)).setText(MarkerUtils.getApp().getString(isFirst ? R.string.itineraires_3_label_myposition : R.string.itineraires_3_label_stop));
        // The flags mark the journey's two ends: departure only on the first row, arrival only on
        // the last.
        holder.getContainerView().findViewById(ViewIds.im_departure_flag).setVisibility(isFirst ? View.VISIBLE : View.GONE);
        holder.getContainerView().findViewById(ViewIds.im_arrival_flag).setVisibility(isLast ? View.VISIBLE : View.GONE);
        // A connector toward a neighbour shows only when that neighbour is a ride and this walk is
        // not at that end of the journey. For example, a walk between two rides shows both
        // connectors, and a first walk before a ride shows only the next one.
        holder.getContainerView().findViewById(ViewIds.im_indicator_previous).setVisibility(previousItinerary != null && previousItinerary.getLine() != null && !isFirst ? View.VISIBLE : View.GONE);
        holder.getContainerView().findViewById(ViewIds.im_indicator_next).setVisibility(nextItinerary != null && nextItinerary.getLine() != null && !isLast ? View.VISIBLE : View.GONE);
        ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.step_walking));
        ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.tv_step_distance));
        // Distance comes from travelDistance when present. Otherwise the polyline at this position
        // is used, read as a flat list of alternating latitude and longitude values. The distance
        // view is made invisible when that list holds fewer than two values.
        if (itinerary.getTravelDistance() != null) {
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_step_distance)).setText(AddressViews.formatDistance((double) itinerary.getTravelDistance()));
        } else if (itineraryResponse.getPolylines().get(position).getLineString().size() < 2) {
            ViewUtils.makeInvisible(holder.getContainerView().findViewById(ViewIds.tv_step_distance));
        } else {
            // No distance given: measure between the first and the last point of the step's polyline
            double latMinus1 = itineraryResponse.getPolylines().get(position).getLineString().get(0);
            // With lineString [45.0, 4.0, 45.1, 4.2, 45.2, 4.3], the first point is (45.0, 4.0)
            // and takeLast gives (45.2, 4.3); the middle point plays no part. With exactly two
            // values, both ends are the same pair.
            double longMinus1 = itineraryResponse.getPolylines().get(position).getLineString().get(1);
            List<Double> lastPoint = CollectionsKt.takeLast(itineraryResponse.getPolylines().get(position).getLineString(), 2);
            double latPlus1 = lastPoint.get(0);
            double longPlus1 = lastPoint.get(1);
            double distance = AddressViews.distanceMeters(latMinus1, longMinus1, latPlus1, longPlus1);
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_step_distance)).setText(AddressViews.formatDistance(distance));
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        // Walk and ride rows share this one layout for every view type, which is why each bind
        // toggles step_bus and step_walking.
        return R.layout.view_rv_itinerary;
    }

    @Override
    public int getItemCount() {
        // There are zero rows when either the response or its step list is null, so
        // onBindViewHolder is never asked for a position in that case.
        return itineraryResponse == null || itineraryResponse.getItinerary() == null ? 0 : itineraryResponse.getItinerary().size();
    }

    public final Function1<List<TrafficInfo>, Unit> getAction() {
        return action;
    }

    @Override
    public void onBindViewHolder(@NonNull ContainerViewHolder holder, int position) {
        if (itineraryResponse == null) {
            return;
        }
        Itinerary itinerary = itineraryResponse.getItinerary().get(position);
        // With three steps, position 0 gets no previous step and first = true, and position 1 gets
        // both neighbours. Position 2 gets no next step and last = true. A single step is both
        // first and last.
        Itinerary previousItinerary = position > 0 ? itineraryResponse.getItinerary().get(position - 1) : null;
        Itinerary nextItinerary = position < getItemCount() - 1 ? itineraryResponse.getItinerary().get(position + 1) : null;
        boolean first = position == 0;
        boolean last = position == getItemCount() - 1;
        // A step without a line is treated as a walk; every other step is drawn as a ride.
        if (itinerary.getLine() == null) {
            bindWalkStep(holder, position, previousItinerary, nextItinerary, first, last);
        } else {
            bindBusStep(holder, itinerary, first, last);
        }
    }
}
