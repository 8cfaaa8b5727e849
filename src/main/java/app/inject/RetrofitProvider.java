/*
 * Supplies the Retrofit instance built by createGeocoderRetrofit on the AppModule given at
 * construction, via Preconditions2.checkProvidesNotNull. No result is kept, so every get calls
 * that module method again, and any sharing depends on it.
 */
package app.inject;

import app.di.Preconditions2;
import app.provider.Provider2;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider2<Retrofit> {

    public final AppModule component;

    public RetrofitProvider(AppModule component) {
        this.component = component;
    }

    public static RetrofitProvider create(AppModule component) {
        return new RetrofitProvider(component);
    }

    public static Retrofit provideRetrofit(AppModule component) {
        return Preconditions2.checkProvidesNotNull(component.createGeocoderRetrofit());
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(component);
    }
}
