/*
 * ApplicationException subtype taking a message, optionally with a cause whose message alone is
 * kept, or a detail string.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ImportException2 extends ApplicationException {
    public ImportException2(String aMessage) {
        super(aMessage);
    }

    public ImportException2(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }

    public ImportException2(String aMessage, String detailed) {
        super(aMessage, detailed);
    }
}
