package com.selnovik;

/**
 * Raised when reading or writing a file fails.
 */
public class IOProblemException extends AppException {

    public IOProblemException(String message) {
        super(null, message);
    }

    public IOProblemException(String code, String message) {
        super(code, message);
    }
}
