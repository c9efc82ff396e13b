package com.selnovik;

/**
 * Raised when a chosen file or folder location cannot be used.
 */
public class InvalidLocationException extends AppException {

    public InvalidLocationException(String message) {
        super(null, message);
    }

    public InvalidLocationException(String code, String message) {
        super(code, message);
    }
}
