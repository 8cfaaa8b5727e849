/*
 * Reactive contract that gives plan lines and network plans together as one kotlin Pair.
 */
package app.api;

import kotlin.Pair;

public interface PlanApi {
    io.reactivex.Observable<Pair<java.util.List<fr.torrolix.catp.repo.model.PlanLine>, java.util.List<fr.torrolix.catp.repo.model.PlanReseau>>> getPlan();
}
