/*
 * Supplies the RealtimeApi from Repositories.instance.provideScheduleRepository
 * (RealtimeRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; the map translator's
 * pending action and the schedules translator's realtime API both get it.
 */
package app.inject;

import app.api.RealtimeApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class ScheduleRepositoryProvider implements Provider2<RealtimeApi> {

    public static RealtimeApi provideScheduleRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideScheduleRepository());
    }

    @Override
    public RealtimeApi get() {
        return provideScheduleRepository();
    }
}
