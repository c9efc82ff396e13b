package com.selnovik;

/**
 * Raised when the data store is temporarily unavailable (maintenance); callers show it as a warning.
 */
public class WarningException extends AppException {

    public WarningException(String message) {
        super(null, message);
    }

    public WarningException(String code, String message) {
        super(code, message);
    }
}
