package plan.ui;

import app.ui2.DepartmentViewHolder;

import fr.torrolix.catp.repo.model.PlanReseau;

public interface PlanReseauCallback {
    void onReseauSelected(PlanReseau planReseau);

    /**
     * Mirrors PlanLineCallback, with PlanReseau in place of PlanLine.
     */
    void onReseauDownloadRequested(PlanReseau planReseau, DepartmentViewHolder departmentViewHolder);
}
