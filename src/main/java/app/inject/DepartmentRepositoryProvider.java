/*
 * Supplies the ScheduleApi from Repositories.instance.provideDepartmentRepository
 * (ScheduleRemoteSource.instance) via Preconditions2.checkProvidesNotNull; AppComponent binds it
 * as the schedules translator's schedule API.
 */
package app.inject;

import app.api.ScheduleApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class DepartmentRepositoryProvider implements Provider2<ScheduleApi> {

    public static ScheduleApi provideDepartmentRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideDepartmentRepository());
    }

    @Override
    public ScheduleApi get() {
        return provideDepartmentRepository();
    }
}
