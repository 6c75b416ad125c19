package com.gavin.common.util;

import android.util.Log;

import app.log.core.LoggerImpl;
import app.log.printer.format.DefaultPrinters;
import app.log.util.LogHolder;

/**
 * Static logging facade over the app.log library: every line goes to Logcat through LoggerImpl,
 * prefixed with the position of the code that called this class.
 */
public class Logger {
    private static final String TAG = "Logger";
    private static final Class[] CALLER = {Logger.class};
    private static final LoggerImpl ADAPTER = new LoggerImpl(TAG, true);

    static {
        // Objects given to logValue, and values nested in them, are formatted by this chain.
        LogHolder.setDelegate(new DefaultPrinters());
    }

    public static void errorMessage(String msg) {
        log(Log.ERROR, TAG, msg);
    }

    public static void errorMessage(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void verboseFormat(String msg) {
        log(Log.VERBOSE, TAG, msg);
    }

    public static void debugFormat(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void logTagged(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void logValue(String tag, Object value) {
        log(Log.DEBUG, tag, LogHolder.formatObject(null, value, 0));
    }

    private static void log(int priority, String tag, String msg) {
        if (ADAPTER.isLoggable(priority, tag)) {
            ADAPTER.log(priority, tag, msg, null, CALLER);
        }
    }
}
