package com.selnovik;

/**
 * Raised when a date in a QIF file cannot be read.
 */
public class InvalidQifDateException extends AppException {

    public InvalidQifDateException(String message) {
        super(null, message);
    }

    public InvalidQifDateException(String code, String message) {
        super(code, message);
    }
}
