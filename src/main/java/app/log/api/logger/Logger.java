package app.log.api.logger;

/**
 * Prints one log line. Built with LoggerBuilder.
 */
public interface Logger {

    /**
     * A null tag means the logger's own tag.
     */
    void log(int priority, String tag, String msg, Class[] callerClass);
}
