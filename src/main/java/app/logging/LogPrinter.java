/*
 * Contract for writing one formatted message at a severity, under a tag that may be null.
 */
package app.logging;

public interface LogPrinter {
    void log(int severity, String tag, String message);
}
