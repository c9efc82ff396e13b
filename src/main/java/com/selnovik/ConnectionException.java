package com.selnovik;

/**
 * The server could not be reached, or it did not answer the version probe in time.
 */
public class ConnectionException extends AppException {

    public ConnectionException(String code) {
        super(code);
    }

    public ConnectionException(String code, String message) {
        super(code, message);
    }
}
