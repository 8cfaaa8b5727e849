package app.api;

import qg.b_2;

public interface PlanApi {
    /**
     * Type arguments: plan lines first, then plan networks.
     */
    of.e_2<b_2<java.util.List<fr.torrolix.catp.repo.model.PlanLine>, java.util.List<fr.torrolix.catp.repo.model.PlanReseau>>> getPlan();
}
