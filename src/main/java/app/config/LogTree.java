/*
 * Android logging tree that drops entries below priority 5 (WARN) and routes the rest: priority 7
 * (ASSERT) goes to Logger.log, the others to Log.println. Messages of maxChunkLength characters or
 * more are printed in pieces. Any exception during output, including one from a null message, goes
 * to Logger.logException.
 */
package app.config;

import android.util.Log;
import app.logging.Logger;
import kotlin.text.StringsKt;

public final class LogTree extends Logger.Tree {
    public final int maxChunkLength = 4000;

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        if (priority >= 5) {
            try {
                if (message.length() < this.maxChunkLength) {
                    if (priority == 7) {
                        Logger.log(tag, message);
                    } else {
                        Log.println(priority, tag, message);
                    }
                } else {
                    // Long messages are split at line breaks into chunks of at most maxChunkLength characters
                    int length = message.length();
                    int i = 0;
                    while (i < length) {
                        int newlineIndex = StringsKt.indexOf(message, '\n', i, false);
                        if (newlineIndex == -1) {
                            newlineIndex = length;
                        }
                        while (true) {
                            // A chunk ends at the next newline or maxChunkLength characters on,
                            // whichever comes first; a 9000-character message with no newline
                            // prints characters 0–4000, 4000–8000 and 8000–9000.
                            int min = Math.min(newlineIndex, this.maxChunkLength + i);
                            String substring = message.substring(i, min);
                            if (priority == 7) {
                                Logger.log(tag, substring);
                            } else {
                                Log.println(priority, tag, substring);
                            }
                            if (min >= newlineIndex) {
                                // Steps past the newline, so line breaks are never printed; after
                                // the last chunk this pushes i past length and ends the loop.
                                i = min + 1;
                                break;
                            }
                            i = min;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
