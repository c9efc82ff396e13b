/*
 * ApplicationException passes a message, and an optional detail string, up to AppException.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ApplicationException extends AppException {
    public ApplicationException(String aMessage) {
        super(aMessage);
    }

    /**
     * Only the cause's message goes up, not the cause object, so a null cause throws
     * NullPointerException here.
     */
    public ApplicationException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }

    public ApplicationException(String aMessage, String detailed) {
        super(aMessage, detailed);
    }
}
