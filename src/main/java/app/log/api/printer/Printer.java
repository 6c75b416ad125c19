package app.log.api.printer;

/**
 * Where a Logger's lines go.
 */
public interface Printer {
    void println(int priority, String tag, String msg);
}
