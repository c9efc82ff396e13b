/*
 * AppException subtype taking a message, optionally with a cause whose message alone is forwarded
 * as detail.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class IoFailureException extends AppException {
    public IoFailureException(String aMessage) {
        super(aMessage);
    }

    public IoFailureException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
