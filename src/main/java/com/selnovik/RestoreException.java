package com.selnovik;

/**
 * Raised when restoring a database backup fails.
 */
public class RestoreException extends AppException {

    public RestoreException(String message) {
        super(null, message);
    }

    public RestoreException(String code, String message) {
        super(code, message);
    }
}
