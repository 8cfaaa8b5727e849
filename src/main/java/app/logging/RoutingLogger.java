/*
 * Fans each log call out to every planted Logger tree. log takes a per-thread tag once, formats
 * the message only when arguments are given, and then dispatch appends any throwable's stack trace
 * before offering the text to each tree in planting order.
 */
package app.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RoutingLogger implements LoggerApi {

    public final ThreadLocal<String> tagHolder = new ThreadLocal<>();
    /**
     * Trees are kept in the order they were planted, and duplicates are allowed, so planting the
     * same tree twice makes it log each message twice.
     */
    public final List<Logger> trees = new ArrayList<>();

    /**
     * Synchronized on this instance, so concurrent calls reach the trees one whole message at a
     * time.
     */
    public final synchronized void log(int severity, Throwable throwable, String message, Object... args) {
        LinesRepository.checkNotNull(message);

        String tag = consumeTag();
        message = formatMessage(message, args);

        dispatch(severity, tag, message, throwable);
    }

    @Override
    public void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void plant(Logger tree) {
        trees.add(LinesRepository.checkNotNull(tree));
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void logObject(Object object) {
        // No format arguments are passed, so the object's text is never run through String.format.
        log(Log.DEBUG, null, LinesRepository.toString(object));
    }

    public final String formatMessage(String message, Object... args) {
        // With no arguments the message is returned as is, so "100%" stays intact. With arguments,
        // ("id=%d", 5) gives "id=5", and a specifier that does not match its argument makes
        // String.format throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    // Returns the tag set for the current thread once, then clears it.
    public final String consumeTag() {
        String tag = tagHolder.get();
        if (tag != null) {
            tagHolder.remove();
        }
        return tag;
    }

    public synchronized void dispatch(int severity, String tag, String message,
            Throwable throwable) {
        // The stack trace is appended here, before the empty check below. That way a throwable
        // with message "" becomes " : " plus the trace and never gets the placeholder.
        if (throwable != null && message != null) {
            message += " : " + LinesRepository.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = LinesRepository.getStackTraceString(throwable);
        }
        if (LinesRepository.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        // Each tree decides for itself through isLoggable, using the severity and the tag consumed
        // for this call.
        for (Logger logger : trees) {
            if (logger.isLoggable(severity, tag)) {
                logger.log(severity, tag, message);
            }
        }
    }

}
