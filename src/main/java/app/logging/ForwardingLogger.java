/*
 * A Logger that accepts every message and passes it unchanged to the LogSink that LogSettings
 * provides.
 */
package app.logging;

public class ForwardingLogger implements Logger {

	/**
	 * The sink is read once, when this logger is constructed, so a sink changed in LogSettings
	 * later does not reach this instance.
	 */
	public final LogSink delegate = LogSettings.getInstance().getLogSink();

	@Override
	public void log(int priority, String tag, String message) {
		delegate.log(priority, tag, message);
	}

	@Override
	public boolean isLoggable(int priority, String tag) {
		return true;
	}
}
