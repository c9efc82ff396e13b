/*
 * ApplicationException subtype taking a message, optionally with a detail string.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class SaveException extends ApplicationException {
    public SaveException(String aMessage) {
        super(aMessage);
    }

    public SaveException(String aMessage, String detailed) {
        super(aMessage, detailed);
    }
}
