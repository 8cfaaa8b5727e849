/*
 * Supplies the PoiApi from Repositories.instance.providePlanRepository (PoiRepository.INSTANCE)
 * via Preconditions2.checkProvidesNotNull; the map translator uses it as its station selection.
 */
package app.inject;

import app.api.PoiApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class PlanRepositoryProvider implements Provider2<PoiApi> {

    public static PoiApi providePlanRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.providePlanRepository());
    }

    @Override
    public PoiApi get() {
        return providePlanRepository();
    }
}
