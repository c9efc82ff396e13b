package com.selnovik;

/**
 * Raised when a written backup fails its verification.
 */
public class VerificationException extends AppException {

    public VerificationException(String message) {
        super(null, message);
    }

    public VerificationException(String code, String message) {
        super(code, message);
    }
}
