package app.log.api.format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps its formatters by descending priority; equal priorities stay in the order added.
 * format returns the first non-null result, or null when no formatter takes the object.
 */
public class DefaultFormatterChain implements FormatterChain {
    private final List<Formatter> formatters = new ArrayList<>();

    public DefaultFormatterChain() {
        configure();
    }

    /**
     * Called by the constructor; subclasses add their formatters here. The base chain adds none.
     */
    protected void configure() {
    }

    @Override
    public void add(Formatter formatter) {
        formatters.add(formatter);
        Collections.sort(formatters, (a, b) -> Integer.compare(b.priority(), a.priority()));
    }

    @Override
    public void clear() {
        formatters.clear();
    }

    @Override
    public String format(String level, Object object, int indent) {
        for (Formatter formatter : formatters) {
            String result = formatter.format(level, object, indent);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public Formatter remove(Formatter formatter) {
        return formatters.remove(formatter) ? formatter : null;
    }
}
