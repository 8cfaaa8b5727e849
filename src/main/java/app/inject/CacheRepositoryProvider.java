/*
 * Supplies the CguApi from Repositories.instance.provideCacheRepository
 * (TermsOfUseRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; the CGV translator's
 * model and the map translator's POI state both get it.
 */
package app.inject;

import app.api.CguApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class CacheRepositoryProvider implements Provider2<CguApi> {

    public static CguApi provideCacheRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideCacheRepository());
    }

    @Override
    public CguApi get() {
        return provideCacheRepository();
    }
}
