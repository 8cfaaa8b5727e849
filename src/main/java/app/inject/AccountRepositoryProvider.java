/*
 * Supplies the StationApi held in StationRepository.INSTANCE, read through Repositories.instance
 * and Preconditions2.checkProvidesNotNull. Callers share one provider object, which a nested
 * holder class keeps and create returns.
 */
package app.inject;

import app.api.StationApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class AccountRepositoryProvider implements Provider2<StationApi> {

    /**
     * Lazy holder: the JVM initializes this class, and so builds INSTANCE, on first use, such as
     * the call from create.
     */
    public static final class InstanceHolder {
        public static final AccountRepositoryProvider INSTANCE = new AccountRepositoryProvider();

        public static AccountRepositoryProvider getInstance() {
            return INSTANCE;
        }

    }

    public static StationApi provideAccountRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideAccountRepository());
    }

    /**
     * Returns the shared provider instance.
     */
    public static AccountRepositoryProvider create() {
        return InstanceHolder.getInstance();
    }

    @Override
    public StationApi get() {
        return provideAccountRepository();
    }
}
