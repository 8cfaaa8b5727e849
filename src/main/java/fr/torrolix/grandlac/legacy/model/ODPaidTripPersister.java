/*
 * Stores a SeatedItinerary in a text column as Gson JSON and reads it back, giving null for a null
 * value, a non-text value or JSON that fails to parse. One shared instance is built on first use
 * by a Kotlin lazy delegate that calls ODPaidTripPersisterFactory, and getSingleton returns it
 * through the companion.
 */
package fr.torrolix.grandlac.legacy.model;

import androidx.annotation.Keep;

import app.travel.model.SeatedItinerary;

import com.google.gson.Gson;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import app.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;

@Keep
public final class ODPaidTripPersister extends StringType {
    public static final Companion Companion = new Companion();
    /**
     * LazyKt.lazy defaults to synchronized initialisation, so the factory runs once even when
     * first calls overlap.
     */
    private static final Lazy<ODPaidTripPersister> singletonDelegate =
            LazyKt.lazy(ODPaidTripPersisterFactory.INSTANCE);

    public ODPaidTripPersister(SqlType type, Class<?>[] classes) {
        super(type, classes);
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object obj) {
        return obj == null ? null : new Gson().toJson(obj);
    }

    @Override
    public SeatedItinerary sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
        if (sqlArg == null || !(sqlArg instanceof String)) {
            return null;
        }
        // A parse error is logged and read as null instead of failing the whole row load.
        try {
            return new Gson().fromJson((String) sqlArg, SeatedItinerary.class);
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    public static final ODPaidTripPersister getSingleton() {
        return Companion.getSingleton2();
    }

    public static final class Companion {
        public Companion() {
        }

        public final ODPaidTripPersister getInstance() {
            return singletonDelegate.getValue();
        }

        public final ODPaidTripPersister getSingleton2() {
            return getInstance();
        }
    }
}
