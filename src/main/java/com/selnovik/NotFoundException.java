package com.selnovik;

/**
 * Raised when a record to update no longer exists; displayMessage tells whether the message is
 * meant for the user.
 */
public class NotFoundException extends AppException {

    private final boolean displayMessage;

    public NotFoundException(String message) {
        this(message, false);
    }

    public NotFoundException(String message, boolean displayMessage) {
        super(null, message);
        this.displayMessage = displayMessage;
    }

    public boolean hasDisplayMessage() {
        return displayMessage;
    }
}
