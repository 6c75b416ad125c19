package app.log.api.format;

/**
 * Formatters asked in turn; the first that takes an object formats it.
 */
public interface FormatterChain {
    void add(Formatter formatter);

    void clear();

    String format(String level, Object object, int indent);

    /**
     * Returns the formatter removed, or null when it was not in the chain.
     */
    Formatter remove(Formatter formatter);
}
