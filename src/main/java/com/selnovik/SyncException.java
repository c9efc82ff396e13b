/*
 * AppException subtype taking a message, optionally with a cause whose message alone is kept.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class SyncException extends AppException {
    public SyncException(String aMessage) {
        super(aMessage);
    }

    public SyncException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
