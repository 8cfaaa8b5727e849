/*
 * Destination to which ForwardingLogger hands each message, with severity, tag and text unchanged.
 */
package app.logging;

public interface LogSink {

	void log(int severity, String tag, String message);

}
