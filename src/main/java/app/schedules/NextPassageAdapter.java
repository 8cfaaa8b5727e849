/*
 * Binds a list of upcoming departures to rows that show a line badge, destination, departure time,
 * a realtime indicator and, for some rows, an expandable traffic panel. updatePassages is the
 * entry point: it flags each passage whose line id appears among the given traffic infos, rebuilds
 * one collapsed flag per passage and redraws every row. onBindViewHolder reads passages and
 * expandedStates by position. The click handlers it installs flip one flag and rebind that row,
 * and the label handler passes the row's line id to the optional stationClickListener. Both lists
 * are replaced together, so their lengths stay equal.
 */
package app.schedules;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.adapters.AddressBaseAdapter;
import app.config2.ColorUtils;
import app.config2.ViewUtils;
import app.ids.ViewIds;
import app.holder.ContainerViewHolder;

import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.repo.model.RealtimeData;
import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.cityway.android_v2.citura.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class NextPassageAdapter extends AddressBaseAdapter {
    public final Function1<String, Unit> getStationClickListener() {
        return this.stationClickListener;
    }

    /**
     * The row count comes from passages only, and expandedStates is expected to have the same
     * length.
     */
    @Override
    public int getItemCount() {
        return this.passages.size();
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_next_passage;
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions run from 0 to getItemCount() minus 1, so this lookup stays inside passages.
        RealtimeData realtimeData = this.passages.get(position);
        View containerView = holder.getContainerView();
        View circleView;
        if (containerView == null) {
            circleView = null;
        } else {
            circleView = containerView.findViewById(ViewIds.rv_circle_view);
        }

        // A missing container view or a layout without this id fails here with a message naming
        // the view, before the cast below is reached.
        Intrinsics.checkNotNullExpressionValue(circleView, "holder.rv_circle_view");
        // The circle view's text takes the line's trimmed color and then, on the next line, the
        // line id, which makes it the line badge.
        ColorUtils.applyTextColor((TextView) circleView, realtimeData.getLine().getTrimmedColor());
        containerView = holder.getContainerView();
        ((TextView) (containerView == null ? null : containerView.findViewById(ViewIds.rv_circle_view)))
                .setText(realtimeData.getLine().getLineId());
        containerView = holder.getContainerView();
        ((TextView) (containerView == null ? null : containerView.findViewById(ViewIds.tv_station_name)))
                .setText(realtimeData.getDestinationName());
        containerView = holder.getContainerView();
        ((TextView) (containerView == null ? null : containerView.findViewById(ViewIds.tv_time)))
                .setText(realtimeData.getDepartureTimeText());
        View view;
        // Realtime rows show the indicator. Other rows make it invisible, and because holders are
        // recycled, an indicator left visible by a realtime row bound earlier is turned off again
        // here.
        if (realtimeData.isRealtime()) {
            containerView = holder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(ViewIds.im_tr);
            }

            Intrinsics.checkNotNullExpressionValue(view, "holder.im_tr");
            ViewUtils.showView(view);
            containerView = holder.getContainerView();
            Drawable drawable = ((ImageView) (containerView == null ? null : containerView.findViewById(ViewIds.im_tr))).getDrawable();
            // The animation is started only when the drawable is an AnimationDrawable that is not
            // already running. Any other drawable is just shown.
            if (drawable instanceof AnimationDrawable && !((AnimationDrawable) drawable).isRunning()) {
                ((AnimationDrawable) drawable).start();
            }
        } else {
            containerView = holder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(ViewIds.im_tr);
            }

            Intrinsics.checkNotNullExpressionValue(view, "holder.im_tr");
            ViewUtils.makeInvisible(view);
        }

        // Only rows flagged with traffic info get the icon and the three click handlers. The else
        // branch clears all three listeners and hides the panel, so a recycled holder does not
        // keep handlers or an open panel from a row bound earlier.
        if (realtimeData.getHasTrafficInfo()) {
            containerView = holder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(ViewIds.iv_infos_traffic);
            }

            Intrinsics.checkNotNullExpressionValue(view, "holder.iv_infos_traffic");
            ViewUtils.showView(view);
            View trafficInfoGroup;
            // The expanded flag is looked up by the holder's adapter position, and the panel is
            // shown or hidden to match it.
            if (this.expandedStates.get(holder.getAdapterPosition())) {
                containerView = holder.getContainerView();
                if (containerView == null) {
                    trafficInfoGroup = null;
                } else {
                    trafficInfoGroup = containerView.findViewById(ViewIds.gr_traffic_info);
                }

                Intrinsics.checkNotNullExpressionValue(trafficInfoGroup, "holder.gr_traffic_info");
                ViewUtils.showView(trafficInfoGroup);
            } else {
                containerView = holder.getContainerView();
                if (containerView == null) {
                    trafficInfoGroup = null;
                } else {
                    trafficInfoGroup = containerView.findViewById(ViewIds.gr_traffic_info);
                }

                Intrinsics.checkNotNullExpressionValue(trafficInfoGroup, "holder.gr_traffic_info");
                ViewUtils.hideView(trafficInfoGroup);
            }

            // The lambdas capture the holder, not the bound position, so expandItem and
            // collapseItem read the holder's adapter position at the moment of the click. The
            // label lambda captures the passage bound now.
            final NextPassageAdapter nextPassageAdapter = this;
            containerView = holder.getContainerView();
            ((ConstraintLayout) (containerView == null ? null : containerView.findViewById(ViewIds.root)))
                    .setOnClickListener(it -> expandItem(nextPassageAdapter, holder, it));
            containerView = holder.getContainerView();
            ((ImageView) (containerView == null ? null : containerView.findViewById(ViewIds.im_close)))
                    .setOnClickListener(it -> collapseItem(nextPassageAdapter, holder, it));
            containerView = holder.getContainerView();
            ((TextView) (containerView == null ? null : containerView.findViewById(ViewIds.label_see_info)))
                    .setOnClickListener(it -> notifyStationClick(nextPassageAdapter, realtimeData, it));
        } else {
            containerView = holder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(ViewIds.iv_infos_traffic);
            }

            Intrinsics.checkNotNullExpressionValue(view, "holder.iv_infos_traffic");
            ViewUtils.makeInvisible(view);
            containerView = holder.getContainerView();
            ((ConstraintLayout) (containerView == null ? null : containerView.findViewById(ViewIds.root))).setOnClickListener(null);
            containerView = holder.getContainerView();
            ((ImageView) (containerView == null ? null : containerView.findViewById(ViewIds.im_close))).setOnClickListener(null);
            containerView = holder.getContainerView();
            ((TextView) (containerView == null ? null : containerView.findViewById(ViewIds.label_see_info))).setOnClickListener(null);
            containerView = holder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(ViewIds.gr_traffic_info);
            }

            Intrinsics.checkNotNullExpressionValue(view, "holder.gr_traffic_info");
            ViewUtils.hideView(view);
        }

    }

    /**
     * For each passage, the traffic infos are scanned in order for the first one whose line has
     * the same line id. For example, passages on lines A and B with one traffic info on line B
     * give A unchanged and a flagged copy of B. Afterwards every row is reset to collapsed and the
     * whole list is redrawn, so open panels close on each update.
     */
    public final void updatePassages(List<RealtimeData> realtimeDatas, List<TrafficInfo> trafficInfos) {
        Intrinsics.checkNotNullParameter(realtimeDatas, "realtimeDatas");
        Intrinsics.checkNotNullParameter(trafficInfos, "trafficInfos");
        List<TrafficInfo> modifiedTrafficInfos = CollectionsKt.toMutableList(trafficInfos);
        // collectionSizeOrDefault gives the list's size as the initial capacity, or 10 for an
        // iterable that is not a collection.
        Collection<RealtimeData> updatedPassages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(realtimeDatas, 10));

        Iterator<RealtimeData> passageIterator = realtimeDatas.iterator();

        while(passageIterator.hasNext()) {
            RealtimeData it = passageIterator.next();
            Iterator<TrafficInfo> trafficIterator = modifiedTrafficInfos.iterator();
            int index = 0;

            while(true) {
                if (!trafficIterator.hasNext()) {
                    // The value -1 marks that no traffic info matched. Only this sentinel is
                    // tested afterwards, and the matched index itself is never used.
                    index = -1;
                    break;
                }

                TrafficInfo trafficInfo = trafficIterator.next();
                String lineId = it.getLine().getLineId();
                Line line = trafficInfo.getLine();
                // A traffic info with a null line compares as a null line id, so it matches only a
                // passage whose line id is also null.
                if (Intrinsics.areEqual(lineId, line == null ? null : line.getLineId())) {
                    break;
                }

                ++index;
            }

            if (index != -1) {
                // A matching passage is replaced by a copy in which one boolean argument is passed
                // as true, while the mask keeps the original's values for the other fields. The
                // incoming RealtimeData object is not modified.
                it = RealtimeData.copy$default(it, null, null, null, null, null, null, null, null, null, null, null, true, false, 6143, null);
            }

            updatedPassages.add(it);
        }

        this.passages = (List<RealtimeData>) updatedPassages;
        Iterable<RealtimeData> passageList = this.passages;
        // One false is added per passage, which keeps expandedStates index-aligned with passages
        // and starts every row collapsed.
        Collection<Boolean> states = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(passageList, 10));
        Iterator<RealtimeData> stateIterator = passageList.iterator();

        while(stateIterator.hasNext()) {
            stateIterator.next();
            states.add(false);
        }

        this.expandedStates = CollectionsKt.toMutableList(states);
        this.notifyDataSetChanged();
    }

    /**
     * Opens the clicked row's panel and rebinds only that row. getOrNull returns null for an index
     * outside the list, including -1, so a click from a holder without an adapter position does
     * nothing instead of throwing.
     */
    public static final void expandItem(NextPassageAdapter this$0, ContainerViewHolder $holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$holder");
        int position = $holder.getAdapterPosition();
        if ((Boolean) CollectionsKt.getOrNull(this$0.expandedStates, position) != null) {
            this$0.expandedStates.set(position, true);
            this$0.notifyItemChanged(position);
        }

    }

    /**
     * Mirror of expandItem: it sets the flag back to false under the same bounds check and rebinds
     * the row, which then hides its panel.
     */
    public static final void collapseItem(NextPassageAdapter this$0, ContainerViewHolder $holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$holder");
        int position = $holder.getAdapterPosition();
        if ((Boolean) CollectionsKt.getOrNull(this$0.expandedStates, position) != null) {
            this$0.expandedStates.set(position, false);
            this$0.notifyItemChanged(position);
        }

    }

    /**
     * The click sends the passage's line id, not a station id. If no listener was given at
     * construction, the click has no effect.
     */
    public static final void notifyStationClick(NextPassageAdapter this$0, RealtimeData $realtimeData, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($realtimeData, "$realtimeData");
        Function1<String, Unit> listener = this$0.getStationClickListener();
        if (listener != null) {
            listener.invoke($realtimeData.getLine().getLineId());
        }

    }

    public NextPassageAdapter() {
        // Mask 1 marks the listener as omitted, so this constructor ends up with a null
        // stationClickListener.
        this((Function1) null, 1, (DefaultConstructorMarker) null);
    }

    /**
     * The adapter starts with no passages and no flags, so it shows zero rows until updatePassages
     * is called.
     */
    public NextPassageAdapter(Function1<? super String, Unit> stationClickListener) {
        this.stationClickListener = (Function1<String, Unit>) stationClickListener;
        this.passages = CollectionsKt.emptyList();
        this.expandedStates = new ArrayList<>();
    }

    public NextPassageAdapter(Function1 stationClickListener, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of the mask is set, the passed listener is ignored and null is used as the
        // default.
        this((mask & 1) != 0 ? null : stationClickListener);
    }

    public final Function1<String, Unit> stationClickListener;
    /**
     * Holds the current rows. updatePassages replaces this list as a whole and never edits it in
     * place.
     */
    public List<RealtimeData> passages;
    /**
     * Holds one flag per row at the same index, true while that row's traffic panel is open.
     */
    public List<Boolean> expandedStates;
}
