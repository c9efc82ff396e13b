package com.selnovik;

/**
 * Raised when a record to save or delete was changed or removed by someone else in the meantime.
 */
public class StaleRecordException extends AppException {

    public StaleRecordException(String message) {
        super(null, message);
    }

    public StaleRecordException(String code, String message) {
        super(code, message);
    }
}
