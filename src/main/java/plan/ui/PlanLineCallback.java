/*
 * Callbacks that a plan line list raises when a row is picked, or when its download is requested
 * along with the row's holder.
 */
package plan.ui;

import app.holder.ContainerViewHolder;

import fr.torrolix.catp.repo.model.PlanLine;

public interface PlanLineCallback {
    void onLineSelected(PlanLine planLine);

    void onLineDownloadRequested(PlanLine planLine, ContainerViewHolder departmentViewHolder);
}
