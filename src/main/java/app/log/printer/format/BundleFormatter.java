/*
 * Renders an Android Bundle as a multi-line block: a header with its class name and size, then one
 * indented "key -> value" line per entry. Each value is formatted through the shared LogHolder
 * chain, so nested objects use whatever formatters are installed there.
 */
package app.log.printer.format;

import android.os.Bundle;

import app.log.api.format.Formatter;
import app.log.util.LogHolder;
import app.log.util.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BundleFormatter implements Formatter {

    private static final int DEFAULT_PRIORITY = 800;


    @Override
    public String format(@Nullable String level, @NotNull Object object, int indent) {
       // Returns null for anything that is not a Bundle, so it takes no part in formatting other
       // types.
       if (!(object instanceof Bundle)) {
           return null;
       }

       Bundle bundle = (Bundle) object;
       StringBuilder buffer =
               new StringBuilder()
                       .append(bundle.getClass().getName())
                       .append(" (size = ")
                       .append(bundle.size())
                       .append(")")
               .append(" [")
               .append("\n");

        int innerIndent = indent + 4;
        String spaces = LogUtils.spaces(innerIndent);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                value = "NULL";
            }
            // A value is indented by innerIndent plus the tag width: at indent 0 the key "id"
            // gives the tag "id -> " (6 chars), so its value is formatted at indent 10.
            String elementTag = key + " -> ";
            buffer.append(spaces).append(elementTag).append(LogHolder.formatObject(null, value, innerIndent + elementTag.length()))
                    .append("\n");
        }

        buffer.append(LogUtils.spaces(indent)).append("]");
        return LogUtils.joinWith(level, buffer.toString(), "\n");
    }



    @Override
    public int priority() {
        return DEFAULT_PRIORITY;
    }
}
