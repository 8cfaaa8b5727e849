/*
 * Supplies the ItineraryApi from Repositories.instance.provideTrafficRepository, which is
 * ItineraryRepository.INSTANCE, via Preconditions2.checkProvidesNotNull; AppComponent gives it to
 * the map translator as station state.
 */
package app.inject;

import app.api.ItineraryApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class ContactRepositoryProvider implements Provider2<ItineraryApi> {

    public static ItineraryApi provideContactRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideTrafficRepository());
    }

    @Override
    public ItineraryApi get() {
        return provideContactRepository();
    }
}
