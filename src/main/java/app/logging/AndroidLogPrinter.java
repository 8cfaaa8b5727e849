/*
 * Writes one log line to the Android system log, using "NO_TAG" when no tag is given.
 */
package app.logging;

import android.util.Log;

public class AndroidLogPrinter implements LogPrinter {

    @Override
    public void log(int severity, String tag, String message) {
        LinesRepository.checkNotNull(message);
        Log.println(severity, tag == null ? "NO_TAG" : tag, message);
    }

}
