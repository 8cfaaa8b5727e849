package app.inject;

import app.api.LineSectionApi;
import app.di.Preconditions2;
import app.provider.Provider2;

/**
 * Supplies the LineSectionApi from Repositories.instance.provideSettingsRepository
 * (LineSectionRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; AppComponent sets it
 * as the map translator's request state.
 */
public final class TrafficRepositoryProvider implements Provider2<LineSectionApi> {

    public static LineSectionApi provideTrafficRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideSettingsRepository());
    }

    @Override
    public LineSectionApi get() {
        return provideTrafficRepository();
    }
}
