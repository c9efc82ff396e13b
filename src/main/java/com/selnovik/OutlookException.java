package com.selnovik;

/**
 * Raised when handing an item to Outlook fails.
 */
public class OutlookException extends AppException {

    public OutlookException(String message) {
        super(null, message);
    }

    public OutlookException(String code, String message) {
        super(code, message);
    }

    public OutlookException(String message, Throwable cause) {
        super(null, message);
        initCause(cause);
    }
}
