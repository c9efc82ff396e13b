package com.selnovik;

/**
 * Raised when a record is being edited by another user at the same time.
 */
public class ConcurrentEditException extends AppException {

    public ConcurrentEditException(String message) {
        super(null, message);
    }

    public ConcurrentEditException(String code, String message) {
        super(code, message);
    }
}
