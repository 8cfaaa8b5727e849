/*
 * Lists line plans, each row showing the line id coloured from the line's trimmed colour and the
 * trimmed plan name. Rows whose plan has a URL show either a download icon or a downloaded group,
 * depending on whether getLineFile finds a file. Their clicks go to the PlanLineCallback: a name
 * tap selects the line, and an icon tap requests a download together with the holder. Rows without
 * a URL get neither view and no listeners.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import fr.torrolix.catp.repo.model.PlanLine;
import fr.cityway.android_v2.citura.R;

import app.ids.ViewIds;
import app.config2.ColorUtils;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;
import app.holder.ContainerViewHolder;

import java.util.List;

import plan.ui.PlanLineCallback;

import kotlin.Unit;

import kotlin.text.StringsKt;

public final class PlanLineAdapter extends AddressBaseAdapter {
    /**
     * Not final, so the list can be swapped; getItemCount and binding read whatever list the field
     * holds at that moment.
     */
    public List<PlanLine> plans;
    public final PlanLineCallback lineMapFile;

    public PlanLineAdapter(List<PlanLine> plans, PlanLineCallback iLineMapFile) {
        this.plans = plans;
        this.lineMapFile = iLineMapFile;
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        PlanLine plan = this.plans.get(position);
        if (plan.getLine() != null) {
            ColorUtils.applyTextColor((TextView) holder.getContainerView().findViewById(ViewIds.tv_line_id), plan.getLine().getTrimmedColor());
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_line_id)).setText(plan.getLine().getLineId());
        } else {
            ((TextView) holder.getContainerView().findViewById(ViewIds.tv_line_id)).setText(null);
            // Text and tint are cleared because a recycled holder may still carry the previous
            // line's id and colour.
            holder.getContainerView().findViewById(ViewIds.tv_line_id).setBackgroundTintList(null);
        }

        // The name is trimmed with Kotlin's trim; a null name leaves the text empty.
        String name = plan.getName();
        ((TextView) holder.getContainerView().findViewById(ViewIds.tv_plan_name)).setText(name == null ? null : StringsKt.trim((CharSequence) name).toString());

        // A plan without a URL has nothing to download, so the download state is hidden and the
        // click listeners are cleared for this row.
        if (plan.getUrl() == null) {
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.img_plan_download));
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.group_line_downloaded));
            holder.getContainerView().findViewById(ViewIds.tv_plan_name).setOnClickListener(null);
            holder.getContainerView().findViewById(ViewIds.img_plan_download).setOnClickListener(null);
            return;
        }

        // Stays null while the plan file is not downloaded yet
        Unit downloadStatusResult = null;
        // A non-null file from getLineFile means the plan is already stored, so the downloaded
        // group replaces the download icon.
        if (TicketUtilsKt.getLineFile(plan) != null) {
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.img_plan_download));
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.group_line_downloaded));
            downloadStatusResult = Unit.INSTANCE;
        }

        // Reached only when no file was found; both views are set again so a recycled row that
        // showed the downloaded group is reset.
        if (downloadStatusResult == null) {
            ViewUtils.showView(holder.getContainerView().findViewById(ViewIds.img_plan_download));
            ViewUtils.hideView(holder.getContainerView().findViewById(ViewIds.group_line_downloaded));
        }

        PlanLineAdapter planLineAdapter = this;
        // The plan is captured at bind time, so a click reports the plan this row was bound to.
        holder.getContainerView().findViewById(ViewIds.tv_plan_name).setOnClickListener((View.OnClickListener) (view) -> {
            planLineAdapter.onPlanClicked(planLineAdapter, plan, view);
        });
        holder.getContainerView().findViewById(ViewIds.img_plan_download).setOnClickListener((View.OnClickListener) (view) -> {
            planLineAdapter.onPlanDownloadClicked(planLineAdapter, plan, holder, view);
        });
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.view_plans_line_item;
    }

    public static final void onPlanClicked(PlanLineAdapter adapter, PlanLine plan, View view) {
        adapter.lineMapFile.onLineSelected(plan);
    }

    /**
     * Passes the holder along with the plan so the callback can reach this row's views.
     */
    public static final void onPlanDownloadClicked(PlanLineAdapter adapter, PlanLine plan, ContainerViewHolder holder, View view) {
        adapter.lineMapFile.onLineDownloadRequested(plan, holder);
    }
};
