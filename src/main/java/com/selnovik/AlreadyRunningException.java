package com.selnovik;

/**
 * Another program has already booted the database.
 */
public class AlreadyRunningException extends AppException {

    public AlreadyRunningException(String code, String message) {
        super(code, message);
    }
}
