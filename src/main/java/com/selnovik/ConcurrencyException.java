package com.selnovik;

/**
 * Raised when a record was changed by another user since it was read.
 */
public class ConcurrencyException extends AppException {

    public ConcurrencyException(String message) {
        super(null, message);
    }

    public ConcurrencyException(String code, String message) {
        super(code, message);
    }
}
