/*
 * Holds one static FormatterChain shared by every caller of formatObject, including formatters
 * that format nested values through it. setDelegate swaps the whole chain, and addPrinter,
 * removePrinter and clearPrinters change whichever chain is current at the time.
 */
package app.log.util;

import app.log.api.format.DefaultFormatterChain;
import app.log.api.format.Formatter;
import app.log.api.format.FormatterChain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LogHolder {
    private static FormatterChain delegate = new DefaultFormatterChain();

    public static void addPrinter(Formatter formatter) {
        delegate.add(formatter);
    }

    public static void clearPrinters() {
        delegate.clear();
    }

    public static String formatObject(@Nullable String level, @NotNull Object object, int indent) {
        return delegate.format(level, object, indent);
    }

    public static void setDelegate(FormatterChain delegate) {
        LogHolder.delegate = delegate;
    }

    public static Formatter removePrinter(Formatter printer) {
        return delegate.remove(printer);
    }
}
