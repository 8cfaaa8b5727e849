package app.logging;

/** Where ForwardingLogger sends its records: android.util.Log through AndroidLogPrinter. */
public final class LogSettings {

	private static final LogSettings INSTANCE = new LogSettings();

	private final LogSink logSink = new AndroidLogPrinter()::log;

	public static LogSettings getInstance() {
		return INSTANCE;
	}

	public LogSink getLogSink() {
		return logSink;
	}
}
