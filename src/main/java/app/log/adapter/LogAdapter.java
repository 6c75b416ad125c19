package app.log.adapter;

import app.log.api.logger.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entry point of the library: takes each log call and hands it to a Logger.
 */
public interface LogAdapter {

    /**
     * @param customLogger when non-null, prints this call instead of the adapter's own logger.
     * @param callerClass  classes the caller position is searched behind; see
     *                     LogUtils.findFirstCaller.
     */
    void log(int priority, String tag, String msg, @Nullable Logger customLogger, @NotNull Class[] callerClass);

    boolean isLoggable(int priority, String tag);
}
