/*
 * Supplies the PlanApi from Repositories.instance.provideRouteRepository
 * (LinePlanRepository.instance) via Preconditions2.checkProvidesNotNull, for the plan translator.
 */
package app.inject;

import app.api.PlanApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class RouteProvider implements Provider2<PlanApi> {

    public static PlanApi provideRoutes() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideRouteRepository());
    }

    @Override
    public PlanApi get() {
        return provideRoutes();
    }
}
