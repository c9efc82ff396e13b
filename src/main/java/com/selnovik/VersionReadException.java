package com.selnovik;

/**
 * The version of the database files could not be read.
 */
public class VersionReadException extends AppException {

    public VersionReadException(String message) {
        super(null, message);
    }
}
