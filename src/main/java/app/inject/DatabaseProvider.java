/*
 * Supplies the ScoopDatabase that the AppModule given at construction builds in createDatabase,
 * passed through Preconditions2.checkProvidesNotNull. Only the module is stored, so each get calls
 * createDatabase again, and whether callers share one database depends on that method.
 */
package app.inject;

import app.di.Preconditions2;
import app.provider.Provider2;
import fr.torrolix.catp.repo.database.ScoopDatabase;

public final class DatabaseProvider implements Provider2<ScoopDatabase> {

    public final AppModule component;

    public DatabaseProvider(AppModule component) {
        this.component = component;
    }

    public static DatabaseProvider create(AppModule component) {
        return new DatabaseProvider(component);
    }

    public static ScoopDatabase provideDatabase(AppModule component) {
        return Preconditions2.checkProvidesNotNull(component.createDatabase());
    }

    @Override
    public ScoopDatabase get() {
        return provideDatabase(component);
    }
}
