/*
 * Supplies the ContactApi from Repositories.instance.provideMapRepository, which is
 * ContactRepository.instance, via Preconditions2.checkProvidesNotNull; only the contact translator
 * receives it.
 */
package app.inject;

import app.api.ContactApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class NewsRepositoryProvider implements Provider2<ContactApi> {

    public static ContactApi provideNewsRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideMapRepository());
    }

    @Override
    public ContactApi get() {
        return provideNewsRepository();
    }
}
