package com.selnovik;

/**
 * Raised when an operation finds its data in a state it cannot proceed from.
 */
public class InvalidStateException extends AppException {

    public InvalidStateException(String message) {
        super(null, message);
    }

    public InvalidStateException(String code, String message) {
        super(code, message);
    }
}
