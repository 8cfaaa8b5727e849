package app.search2;

import bh.awb_2;

import kotlin.jvm.internal.Lambda;

import fr.torrolix.catp.ScoopApplication;

public final class GeocodeApiProvider extends Lambda<GeocodeClient.GeocodeApi> implements awb_2<GeocodeClient.GeocodeApi> {
    public static final GeocodeApiProvider INSTANCE = new GeocodeApiProvider();

    public GeocodeApiProvider() {
        super(0);
    }

    @Override
    public final GeocodeClient.GeocodeApi awb() {
        // Creates the GeocodeApi from getHereRetrofit() of the application context.
        return ScoopApplication.Companion.getContext().getHereRetrofit().awc(GeocodeClient.GeocodeApi.class);
    }
}
