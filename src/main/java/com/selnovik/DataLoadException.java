package com.selnovik;

/**
 * Raised when data cannot be loaded from the data store.
 */
public class DataLoadException extends AppException {

    public DataLoadException(String message) {
        super(null, message);
    }

    public DataLoadException(String code, String message) {
        super(code, message);
    }
}
