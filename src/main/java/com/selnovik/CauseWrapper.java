/*
 * Application exception that passes the cause's message text, not the cause itself, as
 * AppException's second argument.
 */
package com.selnovik;

public class CauseWrapper extends AppException {

    public CauseWrapper(String message) {
        super(message);
    }

    public CauseWrapper(String message, Exception e) {
        super(message, e.getMessage());
    }
}
