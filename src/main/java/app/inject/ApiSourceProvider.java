/*
 * Supplies the UserApi from Repositories.instance.provideApiSource (ApiSourceImpl.instance) via
 * Preconditions2.checkProvidesNotNull; the ticket translator binds it as its tickets.
 */
package app.inject;

import app.di.Preconditions2;
import app.provider.Provider2;
import app.repo.UserApi;

public final class ApiSourceProvider implements Provider2<UserApi> {

    public static UserApi provideApiSource() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideApiSource());
    }

    @Override
    public UserApi get() {
        return provideApiSource();
    }
}
