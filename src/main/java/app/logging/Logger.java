/*
 * Static helpers here collapse the app's many logging names into two levels on LogFacade.logger.
 * log, d, i, info, logInfo and logMessage log at DEBUG. e, logError, warn, logWarning and
 * logException log at ERROR. An untagged Throwable always goes to error, so RoutingLogger.dispatch
 * appends its stack trace.
 */
package app.logging;

import timber.log.Timber;

/**
 * A tree planted in RoutingLogger; log runs only when isLoggable returns true.
 * Its static methods are the app's logging calls: they go to LogFacade, tagged where a tag is given.
 */
public interface Logger {

	void log(int severity, String tag, String message);

	boolean isLoggable(int severity, String tag);

	/** A Timber tree (TicketApplication plants LogTree). */
	abstract class Tree extends Timber.Tree {
		@Override
		protected abstract void log(int priority, String tag, String message, Throwable throwable);
	}

	static void debug(Object message) {
		// A Throwable is logged at ERROR even when it comes through debug. String.valueOf gives
		// the text, and no format arguments are passed, so a '%' in it is not read as a format
		// specifier.
		if (message instanceof Throwable) LogFacade.logger.error((Throwable) message, String.valueOf(message));
		else LogFacade.debug(String.valueOf(message));
	}

	static void debug(String tag, Object message) {
		// Concatenation turns any message, a Throwable included, into a plain String. So
		// debug("Net", ex) logs "Net: " plus ex.toString() at DEBUG, with no stack trace.
		debug(tag + ": " + message);
	}

	static void error(Object message) {
		// A null message becomes the text "null" through String.valueOf and is logged at ERROR
		// with no throwable.
		if (message instanceof Throwable) LogFacade.logger.error((Throwable) message, String.valueOf(message));
		else LogFacade.error(String.valueOf(message));
	}

	static void error(String tag, Object message) {
		// With a Throwable, the tag alone becomes the message. So error("Sync", ex) ends up as
		// "Sync : " followed by the stack trace.
		if (message instanceof Throwable) LogFacade.logger.error((Throwable) message, tag);
		else error(tag + ": " + message);
	}

	static void log(Object message) { debug(message); }

	static void log(String tag, Object message) { debug(tag, message); }

	static void d(Object message) { debug(message); }

	static void d(String tag, Object message) { debug(tag, message); }

	static void i(Object message) { debug(message); }

	static void info(Object message) { debug(message); }

	static void logInfo(Object message) { debug(message); }

	static void logMessage(Object message) { debug(message); }

	/**
	 * logDebug is the only helper that forwards format arguments, so its message goes through
	 * String.format whenever args is non-empty.
	 */
	static void logDebug(String message, Object... args) { LogFacade.debug(message, args); }

	static void e(Object message) { error(message); }

	static void e(String tag, Object message) { error(tag, message); }

	static void logError(Object message) { error(message); }

	static void logError(String tag, Object message) { error(tag, message); }

	/**
	 * Warnings have no level of their own here and are logged at ERROR.
	 */
	static void warn(Object message) { error(message); }

	static void logWarning(Object message) { error(message); }

	static void logException(Object error) { error(error); }

	static void logException(Object error, String tag) { error(tag, error); }
}
