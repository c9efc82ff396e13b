package com.selnovik;

/**
 * Raised when a save cannot be processed because of a conflicting edit; conflictType 0 means the
 * item is being edited by another user, any other value that it was deleted.
 */
public class ProcessingException extends AppException {

    private final boolean displayMessage;
    private final int conflictType;

    public ProcessingException(String message, boolean displayMessage, int conflictType) {
        super(null, message);
        this.displayMessage = displayMessage;
        this.conflictType = conflictType;
    }

    public boolean hasDisplayMessage() {
        return displayMessage;
    }

    public int getConflictType() {
        return conflictType;
    }
}
