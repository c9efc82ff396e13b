package com.selnovik;

/**
 * Raised when entered data fails a validation rule; the message is shown to the user.
 */
public class ValidationException2 extends AppException {

    public ValidationException2(String message) {
        super(null, message);
    }

    public ValidationException2(String code, String message) {
        super(code, message);
    }
}
