/*
 * Reads the is_first_start preference, defaulting to true when never written. It is the
 * initialiser behind AppStorage's lazily cached first-start flag.
 */
package app.config2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FirstStartFlag extends Lambda<Boolean> implements Function0<Boolean> {

    public static final FirstStartFlag INSTANCE = new FirstStartFlag();

    @Override
    public final Boolean invoke() {
        return AppStorage.getPreferencesOf(AppStorage.INSTANCE).getBoolean("is_first_start", true);
    }

    public FirstStartFlag() {
        super(0);
    }
}
