/*
 * Supplies the SuggestionApi from Repositories.instance.provideContactRepository
 * (AutoSuggestRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; AppComponent hands it
 * to the map, search and ticket translators.
 */
package app.inject;

import app.api.SuggestionApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class MapRepositoryProvider implements Provider2<SuggestionApi> {

    public static SuggestionApi provideMapRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideContactRepository());
    }

    @Override
    public SuggestionApi get() {
        return provideMapRepository();
    }
}
