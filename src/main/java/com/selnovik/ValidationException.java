package com.selnovik;

/**
 * Raised when entered data fails a validation rule; displayMessage tells whether the message is
 * meant for the user.
 */
public class ValidationException extends AppException {

    private final boolean displayMessage;

    public ValidationException(String message) {
        this(message, false);
    }

    public ValidationException(String message, boolean displayMessage) {
        super(null, message);
        this.displayMessage = displayMessage;
    }

    public boolean hasDisplayMessage() {
        return displayMessage;
    }
}
