package com.selnovik;

/**
 * Raised when a record was changed or removed by another user since it was read.
 */
public class StaleDataException extends AppException {

    public StaleDataException(String message) {
        super(null, message);
    }

    public StaleDataException(String code, String message) {
        super(code, message);
    }
}
