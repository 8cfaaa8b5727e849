/*
 * Callbacks for a PlanReseau row: selecting one, or requesting its download with the row's holder.
 */
package plan.ui;

import app.holder.ContainerViewHolder;

import fr.torrolix.catp.repo.model.PlanReseau;

public interface PlanReseauCallback {
    void onReseauSelected(PlanReseau planReseau);

    void onReseauDownloadRequested(PlanReseau planReseau, ContainerViewHolder departmentViewHolder);
}
