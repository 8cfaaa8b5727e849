/*
 * Lists candidate itineraries, one row per ItineraryResponse, showing departure and arrival times,
 * total duration, a station or distance label, and a nested four-column grid of the response's
 * steps. setItineraries sorts incoming responses by the end time of their last step, then replaces
 * the contents of the held list in place before redrawing. Rows alternate between two backgrounds
 * by position, and tapping a row hands its response to actionItinerary.
 */
package app.adapters;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import app.config2.AddressViews;
import app.config2.MarkerUtils;
import app.config2.TicketUtilsKt;
import app.ids.ViewIds;
import app.holder.ContainerViewHolder;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.Itinerary;
import fr.torrolix.catp.repo.model.ItineraryResponse;
import fr.torrolix.catp.repo.model.Polyline;
import fr.cityway.android_v2.citura.R;

import java.util.Comparator;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

public final class ItineraryListAdapter extends AddressBaseAdapter {

    /**
     * Called through onItemClick with the whole response of the tapped row.
     */
    public final Function1<ItineraryResponse, Unit> actionItinerary;
    /**
     * Kept by reference and not copied, so setItineraries also changes the list the caller passed
     * to the constructor.
     */
    public final List<ItineraryResponse> items;

    public ItineraryListAdapter(@NonNull Function1<? super ItineraryResponse, Unit> actionItinerary, @NonNull List<ItineraryResponse> items) {
        this.actionItinerary = (Function1<ItineraryResponse, Unit>) actionItinerary;
        this.items = items;
    }


    /**
     * The sorted result replaces the contents of the held list, which is the list given to the
     * constructor. Passing that same list here would clear it before it is read.
     */
    // the departure the results were asked from
    public GenericAddress start;

    /**
     * Redraws every row after storing the departure.
     */
    public final void setStart(GenericAddress start) {
        this.start = start;
        notifyDataSetChanged();
    }

    public final void setItineraries(@NonNull List<ItineraryResponse> items) {
        this.items.clear();
        // sortedWith is stable, so responses whose last steps end at the same time keep their
        // incoming order.
        this.items.addAll(CollectionsKt.sortedWith(items, new DepartureTimeComparator()));
        notifyDataSetChanged();
    }

    @NonNull
    public final String formatDuration(int minutes) {
        // Under an hour, only the minute count is returned, with no unit. From an hour on, minutes
        // are zero-padded: 45 gives "45", 65 gives "1h05" and 135 gives "2h15".
        return minutes >= 60 ? (minutes / 60) + "h" + padTwoDigits(minutes % 60) : String.valueOf(minutes);
    }

    public final String padTwoDigits(int value) {
        // Pads only values below ten, so 7 gives "07" and 42 stays "42".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public final void bindAddress(GenericAddress address) {

    }

    public final void bindItinerary(@NonNull ContainerViewHolder holder, ItineraryResponse itinerary) {
        // An empty step list leaves both time fields blank instead of failing.
        Itinerary firstItinerary = CollectionsKt.firstOrNull(itinerary.getItinerary());
        String departureTime = firstItinerary != null ? TicketUtilsKt.formatDateTime(firstItinerary.getStartTime()) : null;
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_departure_time)).setText(departureTime != null ? departureTime : "");
        Itinerary lastItinerary = CollectionsKt.lastOrNull(itinerary.getItinerary());
        String arrivalTime = lastItinerary != null ? TicketUtilsKt.formatDateTime(lastItinerary.getEndTime()) : null;
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_arrival_time)).setText(arrivalTime != null ? arrivalTime : "");
        ((TextView) holder.getContainerView().findViewById(ViewIds.itinerary_line_time)).setText(formatDuration(itinerary.getTotalTravelTime()));

        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_station_name)).setText("");
        Itinerary firstStep = CollectionsKt.firstOrNull(itinerary.getItinerary());
        // Once firstStep exists, the step list is non-empty, which lets last() below run without
        // throwing.
        if (firstStep == null) {
            return;
        }
        String station = firstStep.getStart();
        if (station == null) {
            return;
        }
        Polyline polyline = CollectionsKt.firstOrNull(itinerary.getPolylines());
        // The distance label is used only when the journey ends on foot and the first polyline
        // holds at least one latitude/longitude pair. For example, a travelDistance of 850 shows
        // formatDistance(850), then " - ", then the name where the first step ends.
        if (CollectionsKt.last(itinerary.getItinerary()).getLine() == null && polyline != null && polyline.getLineString().size() >= 2) {
            double latMinus1 = polyline.getLineString().get(0);
            double longMinus1 = polyline.getLineString().get(1);
            List<Double> lastPoint = CollectionsKt.takeLast(polyline.getLineString(), 2);
            double latPlus1 = lastPoint.get(0);
            double longPlus1 = lastPoint.get(1);
            // Prefer the distance given for the last step, else measure along the first polyline
            Integer travelDistance = CollectionsKt.last(itinerary.getItinerary()).getTravelDistance();
            // The Integer is widened to double. The measured fallback joins only the first and
            // last pairs of the first polyline.
            double distance = travelDistance != null ? travelDistance : AddressViews.distanceMeters(latMinus1, longMinus1, latPlus1, longPlus1);
            station = AddressViews.formatDistance(distance) + " - " + firstStep.getEnd();
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_station_name)).setText(station);
        } else {
            // Otherwise the row shows the name of the place where the first step starts.
            String step = firstStep.getStart();
            if (step == null) {
                return;
            }
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_station_name)).setText(step);
        }
    }

    private void onItemClick(ItineraryResponse itinerary) {
        actionItinerary.invoke(itinerary);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.view_itineraries;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final Function1<ItineraryResponse, Unit> getActionItinerary() {
        return actionItinerary;
    }

    @Override
    public void onBindViewHolder(@NonNull ContainerViewHolder holder, int position) {
        ItineraryResponse itinerary = items.get(position);
        // Even positions 0, 2, 4 get background_two_layers and odd positions get the second
        // drawable, which alternates the row shading.
        if ((position % 2) == 0) {
            ((ConstraintLayout) holder.getContainerView().findViewById(ViewIds.layout_itinerary)).setBackground(ResourcesCompat.getDrawable(MarkerUtils.getApp().getResources(), R.drawable.background_two_layers, null));
        } else {
            ((ConstraintLayout) holder.getContainerView().findViewById(ViewIds.layout_itinerary)).setBackground(ResourcesCompat.getDrawable(MarkerUtils.getApp().getResources(), R.drawable.background_two_layers_second, null));
        }
        // A fresh nested adapter and layout manager are built on every bind, so the inner grid
        // always reflects this row's steps, in 4 columns.
        bindItinerary(holder, itinerary);
        ((RecyclerView) holder.getContainerView().findViewById(ViewIds.rv_itinerary_item)).setAdapter(new ItinerarySectionsAdapter(itinerary.getItinerary()));
        ((RecyclerView) holder.getContainerView().findViewById(ViewIds.rv_itinerary_item)).setLayoutManager(new GridLayoutManager(((RecyclerView) holder.getContainerView().findViewById(ViewIds.rv_itinerary_item)).getContext(), 4));
        // The lambda captures this row's response, replacing any listener a recycled row held for
        // an earlier response.
        holder.getContainerView().findViewById(ViewIds.click_holder).setOnClickListener(v -> onItemClick(itinerary));
    }

    // Orders itineraries by the end time of their last step; missing steps sort as null
    private static class DepartureTimeComparator<T> implements Comparator {
        @Override
        public final int compare(Object a, Object b) {
            // Raw Comparator, so both arguments are cast to ItineraryResponse; any other element
            // type throws ClassCastException.
            Itinerary lastA = CollectionsKt.lastOrNull(((ItineraryResponse) a).getItinerary());
            Long endA = lastA == null ? null : Long.valueOf(lastA.getEndTime());
            Itinerary lastB = CollectionsKt.lastOrNull(((ItineraryResponse) b).getItinerary());
            // compareValues orders null before any value, so responses without steps sort first,
            // followed by the rest in ascending end time.
            return ComparisonsKt.compareValues(endA, lastB != null ? Long.valueOf(lastB.getEndTime()) : null);
        }
    }
}
