/*
 * Supplies the PriceApi from Repositories.instance.provideSplashRepository
 * (PriceRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; AppComponent sets it as the
 * prices translator's callback.
 */
package app.inject;

import app.api.PriceApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class SplashRepositoryProvider implements Provider2<PriceApi> {

    public static PriceApi provideSplashRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideSplashRepository());
    }

    @Override
    public PriceApi get() {
        return provideSplashRepository();
    }
}
