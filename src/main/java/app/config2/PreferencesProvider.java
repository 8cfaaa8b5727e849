/*
 * Opens the app's private SharedPreferences file, named by AppConfig. It runs once, as the
 * initialiser of AppStorage's lazy preferences.
 */
package app.config2;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import fr.torrolix.catp.ScoopApplication;

public final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {

    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    @Override
    public final SharedPreferences invoke() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        return ScoopApplication.Companion.getInstance().getSharedPreferences(AppConfig.INSTANCE.getSharedPreferencesName(), 0);
    }

    public PreferencesProvider() {
        super(0);
    }
}
