/*
 * Adapts the logging entry point to a Logger. Each log call goes to the per-call custom Logger
 * when one is given, otherwise to the instance's own Logger; the tag constructor builds that
 * Logger to print to Logcat with caller info.
 */
package app.log.core;

import app.log.adapter.LogAdapter;
import app.log.api.logger.Logger;
import app.log.api.logger.LoggerBuilder;
import app.log.printer.sink.LogcatPrinter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoggerImpl implements LogAdapter {

    private final Logger logger;

    public LoggerImpl(@Nullable String tag, boolean enabled) {
        this.logger = LoggerBuilder.newBuilder()
                .tag(tag)
                .printer(new LogcatPrinter())
                .includeCaller(true)
                .enabled(enabled)
                .build();
    }

    @Override
    public void log(int priority, String tag, String message, @Nullable Logger customLogger, @NotNull Class[] callerClass) {
        // A null customLogger falls back to the Logger set in the constructor.
        Logger theLogger = customLogger != null ? customLogger : logger;
        theLogger.log(priority, tag, message, callerClass);
    }

    public LoggerImpl(Logger logger) {
        this.logger = logger;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Returns true for every priority and tag, so this adapter itself filters nothing.
        return true;
    }

}
