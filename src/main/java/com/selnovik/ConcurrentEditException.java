package com.selnovik;

/**
 * Raised when a record is being edited by another user at the same time.
 */
public class ConcurrentEditException extends ProcessingException {

    public ConcurrentEditException(String message) {
        super(message, false, 0);
    }

    public ConcurrentEditException(String code, String message) {
        super(message, false, 0);
    }
}
