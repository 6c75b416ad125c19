/*
 * Adds a Bundle formatter, then a generic one, after the parent chain's own configuration.
 */
package app.log.printer.format;

import app.log.api.format.DefaultFormatterChain;

public class DefaultPrinters extends DefaultFormatterChain {
    @Override
    protected void configure() {
        super.configure();
        add(new BundleFormatter());
        add(new GenericFormatter());
    }
}
