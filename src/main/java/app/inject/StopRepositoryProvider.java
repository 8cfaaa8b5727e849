/*
 * Supplies the ActualityApi from Repositories.instance.provideLineRepository
 * (ActualityRepository.instance) via Preconditions2.checkProvidesNotNull; both the news and splash
 * translators receive it.
 */
package app.inject;

import app.api.ActualityApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class StopRepositoryProvider implements Provider2<ActualityApi> {

    public static ActualityApi provideStopRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideLineRepository());
    }

    @Override
    public ActualityApi get() {
        return provideStopRepository();
    }
}
