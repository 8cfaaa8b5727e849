/*
 * Supplies a LocationApi from Repositories.instance.provideSessionRepository via
 * Preconditions2.checkProvidesNotNull; that method builds a new LocationRepository on each call,
 * so each get starts from a fresh object.
 */
package app.inject;

import app.api.LocationApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class SessionRepositoryProvider implements Provider2<LocationApi> {

    public static LocationApi provideSessionRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideSessionRepository());
    }

    @Override
    public LocationApi get() {
        return provideSessionRepository();
    }
}
