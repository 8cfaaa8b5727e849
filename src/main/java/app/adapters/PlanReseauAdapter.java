/*
 * Lists network plans by trimmed name, with the same download flow as line plans. A row with a URL
 * shows the download icon or, when getNetworkFile finds a file, the downloaded group, and both of
 * its taps go to the PlanReseauCallback. The listener may be null, in which case taps do nothing.
 * Rows without a URL get neither view and no listeners.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import fr.torrolix.catp.repo.model.PlanReseau;
import fr.cityway.android_v2.citura.R;

import app.ids.ViewIds;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;
import app.holder.ContainerViewHolder;

import java.util.List;

import plan.ui.PlanReseauCallback;

import kotlin.Unit;

import kotlin.text.StringsKt;

public final class PlanReseauAdapter extends AddressBaseAdapter {
    public final PlanReseauCallback listener;
    public List<PlanReseau> plans;

    public PlanReseauAdapter(PlanReseauCallback listener, List<PlanReseau> plans) {
        this.listener = listener;
        this.plans = plans;
    }

    /**
     * Resolves the plan from getPlans() by the position captured at bind time. If the plans field
     * is replaced without rebinding, a tap on the row bound at position 2 reports element 2 of the
     * new list.
     */
    public static final void onPlanReseauClicked(PlanReseauAdapter adapter, int position, View view) {
        PlanReseauCallback listener = adapter.listener;

        if (listener != null) {
            listener.onReseauSelected(adapter.getPlans().get(position));
        }
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        PlanReseau planReseau = this.plans.get(position);
        String name = planReseau.getName();
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_plan_name)).setText(name == null ? null : StringsKt.trim((CharSequence) name).toString());

        // With no URL the row has nothing to download: both download views are hidden, and
        // listeners left by a recycled holder are removed before returning.
        if (planReseau.getUrl() == null) {
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.img_plan_download));
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.group_network_downloaded));
            holder.getContainerView().findViewById(ViewIds.tv_plan_name).setOnClickListener(null);
            holder.getContainerView().findViewById(ViewIds.img_plan_download).setOnClickListener(null);
            return;
        }

        // Stays null while the network plan file is not downloaded yet
        Unit status = null;
        // A found file marks the network plan as downloaded; status then stays non-null and the
        // next block is skipped.
        if (TicketUtilsKt.getNetworkFile(planReseau) != null) {
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.img_plan_download));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.group_network_downloaded));
            status = Unit.INSTANCE;
        }

        if (status == null) {
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.img_plan_download));
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.group_network_downloaded));
        }

        PlanReseauAdapter planReseauAdapter = this;
        holder.getContainerView().findViewById(ViewIds.tv_plan_name).setOnClickListener((View.OnClickListener) (view) -> {
            planReseauAdapter.onPlanReseauClicked(planReseauAdapter, position, view);
        });

        // Unlike the name tap, this captures the PlanReseau object itself, not its position.
        holder.getContainerView().findViewById(ViewIds.img_plan_download).setOnClickListener((View.OnClickListener) (view) -> {
            planReseauAdapter.onPlanReseauDownloadClicked(planReseauAdapter, planReseau, holder, view);
        });
    }

    /**
     * Hands over the holder so the callback can reach this row; with a null listener the request
     * is dropped.
     */
    public static final void onPlanReseauDownloadClicked(PlanReseauAdapter adapter, PlanReseau planReseau, ContainerViewHolder holder, View view) {
        PlanReseauCallback listener = adapter.listener;
        if (listener != null) {
            listener.onReseauDownloadRequested(planReseau, holder);
        }

    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    public final List<PlanReseau> getPlans() {
        return this.plans;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.view_plans_reseau_item;
    }
}
