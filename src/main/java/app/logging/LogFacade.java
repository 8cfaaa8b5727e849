/*
 * Static entry point that holds one shared LoggerApi, a RoutingLogger by default. plant adds trees
 * to it, and debug and error forward to it; error passes no throwable.
 */
package app.logging;

public final class LogFacade {

    /**
     * This field is public and mutable. Replacing it redirects every later facade call and also
     * every Logger static helper, because those helpers read it too.
     */
    public static LoggerApi logger = new RoutingLogger();

    public static void plant(Logger logger) {
        LogFacade.logger.plant(LinesRepository.checkNotNull(logger));
    }

    public static void logObject(Object object) {
        logger.logObject(object);
    }

    public static void debug(String message, Object... args) {
        logger.debug(message, args);
    }

    public static void error(String message, Object... args) {
        logger.error(null, message, args);
    }

}
