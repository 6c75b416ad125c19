package app.log.printer.format;

import app.log.api.format.Formatter;
import app.log.util.ArrayDumper;
import app.log.util.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes every object, so it goes last: arrays are dumped by ArrayDumper, anything else prints its
 * toString.
 */
public class GenericFormatter implements Formatter {

    private static final int DEFAULT_PRIORITY = 0;

    @Override
    public String format(@Nullable String level, @NotNull Object object, int indent) {
        // The dump indents its first line too, but that line follows text already printed, so
        // the indent is cut from it.
        String text = ArrayDumper.isArray(object)
                ? ArrayDumper.dumpWithIndent(object, indent, 4).substring(indent)
                : object.toString();
        return LogUtils.joinWith(level, text, "\n");
    }

    @Override
    public int priority() {
        return DEFAULT_PRIORITY;
    }
}
