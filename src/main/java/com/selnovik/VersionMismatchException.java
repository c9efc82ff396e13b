package com.selnovik;

/**
 * The other side (the server, or a database backup) is of another version than this program.
 */
public class VersionMismatchException extends AppException {

    public VersionMismatchException(String code) {
        super(code);
    }

    public VersionMismatchException(String code, String message) {
        super(code, message);
    }
}
