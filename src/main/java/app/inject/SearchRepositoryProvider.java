/*
 * Supplies the PoiCategoryApi from Repositories.instance.provideSearchRepository
 * (PoiCategoryRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; AppComponent sets it
 * as the map translator's stop selection.
 */
package app.inject;

import app.api.PoiCategoryApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class SearchRepositoryProvider implements Provider2<PoiCategoryApi> {

    public static PoiCategoryApi provideSearchRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideSearchRepository());
    }

    @Override
    public PoiCategoryApi get() {
        return provideSearchRepository();
    }
}
