/*
 * Supplies the BoardingApi from Repositories.instance.provideNewsRepository, which is
 * BoardingIdRepository.instance, via Preconditions2.checkProvidesNotNull; the schedules translator
 * uses it as its boarding API.
 */
package app.inject;

import app.api.BoardingApi;
import app.di.Preconditions2;
import app.provider.Provider2;

public final class LineRepositoryProvider implements Provider2<BoardingApi> {

    public static BoardingApi provideLineRepository() {
        return Preconditions2.checkProvidesNotNull(Repositories.instance.provideNewsRepository());
    }

    @Override
    public BoardingApi get() {
        return provideLineRepository();
    }
}
