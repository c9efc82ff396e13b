/*
 * IoFailureException subtype that passes message and cause straight up, so only the cause's
 * message is kept.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class WrappedIoException extends IoFailureException {
    public WrappedIoException(String aMessage) {
        super(aMessage);
    }

    public WrappedIoException(String aMessage, Exception cause) {
        super(aMessage, cause);
    }
}
