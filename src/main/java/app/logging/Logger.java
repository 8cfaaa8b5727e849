package app.logging;

/**
 * A tree planted in RoutingLogger; log runs only when isLoggable returns true.
 */
public interface Logger {

	void log(int severity, String tag, String message);

	boolean isLoggable(int severity, String tag);
}
