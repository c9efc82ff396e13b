/*
 * AppException subtype built from a message alone, or from trace info plus a message, both passed
 * up unchanged.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class AuthException extends AppException {
    public AuthException(String aMessage) {
        super(aMessage);
    }

    public AuthException(String aAppTraceInfo, String aMessage) {
        super(aAppTraceInfo, aMessage);
    }
}
