package app.config;

import app.logging.Logger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports an error that the screen got over: logged, and sent to the crash reports.
 */
public final class CrashReporter {

    public static void log(Throwable error) {
        Logger.logException(error);
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
