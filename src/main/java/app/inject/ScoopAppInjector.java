/*
 * AppInjector that turns one AppModule into four wrapped providers and hands their values to a
 * ScoopApplication. The Builder requires an AppModule, and the constructor builds the providers at
 * once. inject pulls each provider's value and passes it to an ApplicationInjector setter.
 */
package app.inject;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.database.ScoopDatabase;

import retrofit2.Retrofit;

public final class ScoopAppInjector implements AppInjector {
    public app.provider.Provider2<Retrofit> retrofitGeocoder;
    public app.provider.Provider2<Retrofit> retrofitPush;
    public app.provider.Provider2<ScoopDatabase> database;
    public app.provider.Provider2<app.search2.SearchApi> placeApi;

    public static Builder builder() {
        return new Builder();
    }

    public ScoopAppInjector(AppModule appModuleParam) {
        initProviders(appModuleParam);
    }

    @Override
    public void inject(ScoopApplication app) {
        injectApplication(app);
    }

    public final void initProviders(AppModule appModuleParam) {
        // Each provider factory receives the same AppModule, and each result is wrapped with
        // SingletonProvider before it is stored.
        this.retrofitGeocoder = app.di.SingletonProvider.wrap(RetrofitApiProvider.create(appModuleParam));
        this.retrofitPush = app.di.SingletonProvider.wrap(RetrofitProvider.create(appModuleParam));
        this.database = app.di.SingletonProvider.wrap(DatabaseProvider.create(appModuleParam));
        this.placeApi = app.di.SingletonProvider.wrap(StorageProvider.create(appModuleParam));
    }

    public final ScoopApplication injectApplication(ScoopApplication instance) {
            // Each get runs here, so any creation work inside the providers happens during
            // injection, in this order.
            app.ids.ApplicationInjector.setRetrofitService(instance, retrofitGeocoder.get());
            app.ids.ApplicationInjector.setRetrofit(instance, retrofitPush.get());
            app.ids.ApplicationInjector.setDatabase(instance, database.get());
            app.ids.ApplicationInjector.setCache(instance, placeApi.get());
        return instance;
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            // A null module is rejected here through Preconditions2.checkNotNull.
            this.appModule = app.di.Preconditions2.checkNotNull(appModule);
            return this;
        }

        public AppInjector build() {
            // build checks that setAppModule ran first.
            app.di.Preconditions2.checkSet(appModule, AppModule.class);
            return new ScoopAppInjector(appModule);
        }
    }
}
