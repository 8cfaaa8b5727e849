/*
 * Supplies the FavoriteApi from Repositories.instance.provideTicketRepository
 * (CachedAddressRepository.instance) via Preconditions2.checkProvidesNotNull; the map and search
 * translators both receive it.
 */
package app.inject;

import app.api.FavoriteApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class SettingsRepositoryProvider implements Provider2<FavoriteApi> {

    public static FavoriteApi provideSettingsRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideTicketRepository());
    }

    @Override
    public FavoriteApi get() {
        return provideSettingsRepository();
    }
}
