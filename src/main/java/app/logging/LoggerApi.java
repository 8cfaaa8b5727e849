/*
 * Logging front end used by LogFacade: it plants Logger trees and takes debug, error and object
 * messages.
 */
package app.logging;

public interface LoggerApi {

	void logObject(Object object);

	void plant(Logger tree);

	void debug(String message, Object... args);

	void error(Throwable throwable, String message, Object... args);
}
