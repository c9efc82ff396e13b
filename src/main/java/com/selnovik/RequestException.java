/*
 * AppException subtype taking a message, optionally with a cause whose message alone is forwarded.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class RequestException extends AppException {
    public RequestException(String aMessage) {
        super(aMessage);
    }

    public RequestException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
