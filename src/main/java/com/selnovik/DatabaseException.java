package com.selnovik;

/**
 * The server database could not be started, shut down, reset or versioned.
 */
public class DatabaseException extends AppException {

    public DatabaseException(String code) {
        super(code);
    }

    public DatabaseException(String code, String message) {
        super(code, message);
    }
}
