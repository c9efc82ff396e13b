/*
 * Application exception that passes a caught exception's message text, not the exception itself,
 * to AppException.
 */
package com.selnovik;

public class ExceptionWrapper extends AppException {

    public ExceptionWrapper(String message) {
        super(message);
    }

    public ExceptionWrapper(String message, Exception e) {
        super(message, e.getMessage());
    }
}
