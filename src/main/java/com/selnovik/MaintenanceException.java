package com.selnovik;

/**
 * The database is in maintenance mode (backup or restore running). It is a WarningException, which
 * is how the client shows a temporarily unavailable data store.
 */
public class MaintenanceException extends WarningException {

    public MaintenanceException(String message) {
        super(message);
    }
}
