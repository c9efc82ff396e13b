package com.selnovik;

/**
 * Raised when a record to update no longer exists.
 */
public class NotFoundException extends AppException {

    public NotFoundException(String message) {
        super(null, message);
    }

    public NotFoundException(String code, String message) {
        super(code, message);
    }
}
