package app.inject;

import app.api.SearchHistoryApi;
import app.di.Preconditions2;
import app.provider.Provider2;

/**
 * Supplies the SearchHistoryApi from Repositories.instance.provideStopRepository, which is
 * AddressRepository.instance, via Preconditions2.checkProvidesNotNull; the search translator binds
 * it as its filters.
 */
public final class TicketRepositoryProvider implements Provider2<SearchHistoryApi> {

    public static SearchHistoryApi provideTicketRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideStopRepository());
    }

    @Override
    public SearchHistoryApi get() {
        return provideTicketRepository();
    }
}
