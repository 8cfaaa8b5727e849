/*
 * Supplies the SearchApi built by createPlaceApi on the AppModule given at construction, via
 * Preconditions2.checkProvidesNotNull. Only the module is stored, so every get calls
 * createPlaceApi again, and any sharing depends on that method.
 */
package app.inject;

import app.di.Preconditions2;
import app.provider.Provider2;
import app.search2.SearchApi;

public final class StorageProvider implements Provider2<SearchApi> {

    public final AppModule component;

    public StorageProvider(AppModule component) {
        this.component = component;
    }

    public static StorageProvider create(AppModule component) {
        return new StorageProvider(component);
    }

    public static SearchApi provideStorage(AppModule component) {
        return Preconditions2.checkProvidesNotNull(component.createPlaceApi());
    }

    @Override
    public SearchApi get() {
        return provideStorage(component);
    }
}
