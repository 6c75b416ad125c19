/*
 * Sends each line straight to Android's Logcat with its priority and tag.
 */
package app.log.printer.sink;

import android.util.Log;

import app.log.api.printer.Printer;

public class LogcatPrinter implements Printer {
    @Override
    public void println(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
