/*
 * Supplies the lazy delegate in ODPaidTripPersister with the code that builds the persister, bound
 * to SQL type STRING and the SeatedItinerary class.
 */
package fr.torrolix.grandlac.legacy.model;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.j256.ormlite.field.SqlType;

import app.travel.model.SeatedItinerary;

public final class ODPaidTripPersisterFactory extends Lambda<ODPaidTripPersister> implements Function0<ODPaidTripPersister> {
    public static final ODPaidTripPersisterFactory INSTANCE = new ODPaidTripPersisterFactory();

    public ODPaidTripPersisterFactory() {
        // Arity 0, matching the no-argument Function0.
        super(0);
    }

    @Override
    public final ODPaidTripPersister invoke() {
        return new ODPaidTripPersister(SqlType.STRING, new Class[]{SeatedItinerary.class});
    }
}
