/*
 * Supplies the Retrofit instance that the AppModule given at construction builds in
 * createPushRetrofit, passed through Preconditions2.checkProvidesNotNull. Only the module is
 * stored, so each get calls createPushRetrofit again, and any sharing depends on that method.
 */
package app.inject;

import app.di.Preconditions2;
import app.provider.Provider2;
import retrofit2.Retrofit;

public final class RetrofitApiProvider implements Provider2<Retrofit> {

    public final AppModule component;

    public RetrofitApiProvider(AppModule component) {
        this.component = component;
    }

    public static RetrofitApiProvider create(AppModule component) {
        return new RetrofitApiProvider(component);
    }

    public static Retrofit provideRetrofitApi(AppModule component) {
        return Preconditions2.checkProvidesNotNull(component.createPushRetrofit());
    }

    @Override
    public Retrofit get() {
        return provideRetrofitApi(component);
    }
}
