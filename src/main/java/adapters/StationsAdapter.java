/*
 * Feeds a RecyclerView with two view types. Position 0 is a header for the station, whose four
 * buttons forward the station, or an address built from it, to optional listeners. Every later
 * position is one line, taken in the order the realtime map's keys had when the adapter was built.
 * A line row shows the line id, its departure times and a destination. Its traffic icon appears
 * when a traffic entry names the same line as the row's first departure.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.RealtimeData;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.repo.model.TrafficInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The stop dialog's list: a header with the stop and its actions (schedules, favourite, traffic,
 * itinerary), then one row per line with its next departures and whether the line has traffic.
 */
public final class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.Holder> {
    /**
     * The view type decides which layout onCreateViewHolder inflates; only position 0 gets the
     * header.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LINE = 1;

    private final Station station;
    /**
     * A snapshot of the map's keys in its iteration order, taken once. It fixes both the row count
     * and the order of the rows, even if the map changes later.
     */
    private final List<String> lineIds;
    private final Map<String, List<RealtimeData>> realtime;
    private final List<TrafficInfo> traffic;

    /**
     * All four listeners are optional; until one is set, a click on its button does nothing.
     */
    private Function1<Station, Unit> onStationClickListener;
    private Function1<Station, Unit> onStationAddressClickListener;
    private Function1<Station, Unit> onStationSelectListener;
    private Function1<GenericAddress, Unit> onAddressClickListener;

    /**
     * realtime must not be null, since its keySet is read here. traffic may be null, and then no
     * row shows the traffic icon.
     */
    public StationsAdapter(Station station, Map<String, List<RealtimeData>> realtime, List<TrafficInfo> traffic) {
        this.station = station;
        this.realtime = realtime;
        this.lineIds = new ArrayList<>(realtime.keySet());
        this.traffic = traffic;
    }

    public final void setOnStationClickListener(Function1<Station, Unit> listener) {
        this.onStationClickListener = listener;
    }

    public final void setOnStationAddressClickListener(Function1<Station, Unit> listener) {
        this.onStationAddressClickListener = listener;
    }

    public final void setOnStationSelectListener(Function1<Station, Unit> listener) {
        this.onStationSelectListener = listener;
    }

    public final void setOnAddressClickListener(Function1<GenericAddress, Unit> listener) {
        this.onAddressClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null station shows an empty list. Otherwise the count is the header plus one row per
        // line: with 3 lines, 4 items.
        return station == null ? 0 : 1 + lineIds.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_LINE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_station_header : R.layout.item_station_line;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            ((TextView) view.findViewById(R.id.tv_station_name)).setText(station.getName());
            // The lambdas read the listener fields at click time, so a listener set after binding
            // still receives clicks.
            view.findViewById(R.id.btn_station_schedules).setOnClickListener(v -> notify(onStationClickListener));
            view.findViewById(R.id.btn_station_favorite).setOnClickListener(v -> notify(onStationAddressClickListener));
            view.findViewById(R.id.btn_station_traffic).setOnClickListener(v -> notify(onStationSelectListener));
            view.findViewById(R.id.btn_station_itinerary).setOnClickListener(v -> {
                if (onAddressClickListener != null) {
                    onAddressClickListener.invoke(new GenericAddress(station));
                }
            });
            return;
        }
        // Rows are shifted by the header: position 1 shows lineIds[0], position 3 shows
        // lineIds[2].
        String lineId = lineIds.get(position - 1);
        List<RealtimeData> departures = realtime.get(lineId);
        StringBuilder times = new StringBuilder();
        // Each loop turn overwrites the destination, so the last departure's destination is shown.
        // It stays empty when there are no departures.
        String destination = "";
        if (departures != null) {
            for (RealtimeData departure : departures) {
                // Times are joined with two spaces and no trailing separator, for example "12:03
                // 12:15  12:30".
                if (times.length() > 0) {
                    times.append("  ");
                }
                times.append(departure.getDepartureTimeText());
                destination = departure.getDestinationName();
            }
        }
        ((TextView) view.findViewById(R.id.tv_line_name)).setText(lineId);
        ((TextView) view.findViewById(R.id.tv_line_destination)).setText(destination);
        ((TextView) view.findViewById(R.id.tv_line_departures)).setText(times.toString());
        // GONE rather than INVISIBLE, so a row without traffic leaves no gap where the icon would
        // be.
        view.findViewById(R.id.iv_line_traffic).setVisibility(hasTraffic(departures) ? View.VISIBLE : View.GONE);
    }

    /**
     * Header buttons share this null check, and each passes the adapter's station.
     */
    private void notify(Function1<Station, Unit> listener) {
        if (listener != null) {
            listener.invoke(station);
        }
    }

    // A line has traffic when a message names it; a traffic's line carries the network's slug as
    // its id, not the feed's line id, so the two meet on the line's name
    private boolean hasTraffic(List<RealtimeData> departures) {
        // No traffic list, no departures, or an empty departure list all mean no icon.
        if (traffic == null || departures == null || departures.isEmpty()) {
            return false;
        }
        // Only the first departure's line name is compared; the other departures are assumed to
        // share it.
        String name = departures.get(0).getLine().getName();
        for (TrafficInfo info : traffic) {
            // A null name on either side never matches, so such lines show no icon.
            if (info.getLine() != null && name != null && name.equals(info.getLine().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no view references, so each bind looks its views up again with findViewById.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
