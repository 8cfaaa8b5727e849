/*
 * Supplies the RedirectionApi from Repositories.instance.provideCgvRepository
 * (RedirectionRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; the splash translator
 * binds it as its redirection API.
 */
package app.inject;

import app.api.RedirectionApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class CgvRepositoryProvider implements Provider2<RedirectionApi> {

    public static RedirectionApi provideCgvRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideCgvRepository());
    }

    @Override
    public RedirectionApi get() {
        return provideCgvRepository();
    }
}
