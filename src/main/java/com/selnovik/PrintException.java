/*
 * AppException subtype taking a message, optionally with a cause whose message alone is forwarded.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class PrintException extends AppException {
    public PrintException(String aMessage) {
        super(aMessage);
    }

    public PrintException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
