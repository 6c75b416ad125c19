package app.log.api.format;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns one kind of object into text.
 */
public interface Formatter {

    /**
     * Returns null when this formatter does not take the object. indent is the column its second
     * and later lines start at; the first line starts where the caller already is. A non-null
     * level goes on its own line first.
     */
    String format(@Nullable String level, @NotNull Object object, int indent);

    /**
     * Formatters with a higher priority are asked first.
     */
    int priority();
}
