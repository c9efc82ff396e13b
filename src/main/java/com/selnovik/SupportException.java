package com.selnovik;

/**
 * Raised for an internal error the user should report to support.
 */
public class SupportException extends AppException {

    public SupportException(String message) {
        super(null, message);
    }

    public SupportException(String code, String message) {
        super(code, message);
    }
}
