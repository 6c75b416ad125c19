package app.log.api.logger;

import app.log.api.printer.Printer;
import app.log.util.LogUtils;

/**
 * Builds a Logger that sends each line to its printer. Defaults: no tag, enabled, no caller.
 */
public class LoggerBuilder {
    private String tag;
    private Printer printer;
    private boolean includeCaller;
    private boolean enabled = true;

    public static LoggerBuilder newBuilder() {
        return new LoggerBuilder();
    }

    /**
     * Used for calls that pass no tag of their own.
     */
    public LoggerBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public LoggerBuilder printer(Printer printer) {
        this.printer = printer;
        return this;
    }

    /**
     * Starts each line with the caller's position, as LogUtils.formatCaller gives it, when the
     * caller is found on the stack.
     */
    public LoggerBuilder includeCaller(boolean includeCaller) {
        this.includeCaller = includeCaller;
        return this;
    }

    /**
     * A disabled logger prints nothing.
     */
    public LoggerBuilder enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Logger build() {
        final String defaultTag = tag;
        final Printer out = printer;
        final boolean withCaller = includeCaller;
        final boolean on = enabled;
        return (priority, callTag, msg, callerClass) -> {
            if (!on) {
                return;
            }
            StackTraceElement caller = withCaller ? LogUtils.findFirstCaller(callerClass) : null;
            out.println(priority, callTag != null ? callTag : defaultTag,
                    caller == null ? msg : LogUtils.formatCaller(caller) + " " + msg);
        };
    }
}
