/*
 * AppException subtype that only accepts a message, passed straight up.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class NotifyException extends AppException {
    public NotifyException(String aMessage) {
        super(aMessage);
    }
}
