/*
 * Stores and reads booleans and strings in one private SharedPreferences file, reached through a
 * lazily created shared instance. getInstance must run first, because it records the application
 * context that every read and write needs.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {

    public static PreferencesStore INSTANCE;

    public static Context appContext;
    public SharedPreferences preferences;

    public PreferencesStore() {
    }

    public static PreferencesStore getInstance(Context context) {
        // The application context is stored, not the caller's own context, and it is replaced on
        // every call.
        appContext = context.getApplicationContext();
        if (INSTANCE == null) {
            INSTANCE = new PreferencesStore();
        }
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        // Before any getInstance call the context is null, so the write is silently dropped.
        if (appContext != null) {
            preferences = appContext.getSharedPreferences("fr.torrolix.ticketvirtuelle.module", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            // apply() updates the in-memory values at once and writes to disk in the background.
            editor.apply();
        }
    }

    public boolean getBoolean(String key) {
        if (appContext != null) {
            preferences = appContext.getSharedPreferences("fr.torrolix.ticketvirtuelle.module", Context.MODE_PRIVATE);
            // A missing key, or no context, reads as false.
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public void putString(String key, String value) {
        if (appContext != null) {
            preferences = appContext.getSharedPreferences("fr.torrolix.ticketvirtuelle.module", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public String getString(String key) {
        if (appContext != null) {
            preferences = appContext.getSharedPreferences("fr.torrolix.ticketvirtuelle.module", Context.MODE_PRIVATE);
            // A missing key, or no context, reads as an empty string.
            return preferences.getString(key, "");
        }
        return "";
    }

}
