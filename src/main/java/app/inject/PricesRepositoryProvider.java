/*
 * Supplies the LineApi from Repositories.instance.providePricesRepository
 * (LineRepository.instance) via Preconditions2.checkProvidesNotNull; the department, schedules and
 * traffic-infos injections all use it.
 */
package app.inject;

import app.api.LineApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class PricesRepositoryProvider implements Provider2<LineApi> {

    public static LineApi providePricesRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.providePricesRepository());
    }

    @Override
    public LineApi get() {
        return providePricesRepository();
    }
}
