package com.selnovik;

/**
 * Raised when a restore failed and left the database unusable.
 */
public class FatalRestoreException extends AppException {

    public FatalRestoreException(String message) {
        super(null, message);
    }

    public FatalRestoreException(String code, String message) {
        super(code, message);
    }
}
