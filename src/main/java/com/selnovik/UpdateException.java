/*
 * ApplicationException subtype taking a message alone, a message plus a cause's message, or a
 * message plus a detail string.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class UpdateException extends ApplicationException {
    public UpdateException(String aMessage) {
        super(aMessage);
    }

    public UpdateException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }

    public UpdateException(String aMessage, String detailed) {
        super(aMessage, detailed);
    }
}
