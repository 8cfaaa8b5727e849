/*
 * Supplies the TicketApi from Repositories.instance.provideRxScheduler
 * (TicketWalletRepository.INSTANCE) via Preconditions2.checkProvidesNotNull; the ticket translator
 * binds it as its services.
 */
package app.inject;

import app.di.Preconditions2;
import app.provider.Provider2;
import app.repo.TicketApi;

public final class RxSchedulerProvider implements Provider2<TicketApi> {

    public static TicketApi provideRxScheduler() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideRxScheduler());
    }

    @Override
    public TicketApi get() {
        return provideRxScheduler();
    }
}
