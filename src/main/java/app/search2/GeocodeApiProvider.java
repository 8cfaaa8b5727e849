/*
 * Builds the Retrofit client for geocoding requests. GeocodeClient passes this single instance to
 * LazyKt.lazy, so invoke runs on first use of the api.
 */
package app.search2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import fr.torrolix.catp.ScoopApplication;

public final class GeocodeApiProvider extends Lambda<GeocodeClient.GeocodeApi> implements Function0<GeocodeClient.GeocodeApi> {
    public static final GeocodeApiProvider INSTANCE = new GeocodeApiProvider();

    public GeocodeApiProvider() {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final GeocodeClient.GeocodeApi invoke() {
        // Creates the client from the application's HERE Retrofit instance, so it uses that
        // instance's base URL and converters.
        return ScoopApplication.Companion.getContext().getHereRetrofit().create(GeocodeClient.GeocodeApi.class);
    }
}
