/*
 * Kotlin zero-argument function that opens the app-wide "ticket_shared_preferences" store from the
 * application context on each invoke.
 */
package app.config;

import android.content.SharedPreferences;
import app.resources3.TicketApplication;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedPreferencesFactory extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final SharedPreferencesFactory INSTANCE = new SharedPreferencesFactory();

    public SharedPreferencesFactory() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        return TicketApplication.getContext().getApplicationContext().getSharedPreferences("ticket_shared_preferences", 0);
    }
}
