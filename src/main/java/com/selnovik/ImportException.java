/*
 * Reports an import failure with a message, or with a message plus the message of the exception
 * that caused it.
 */
package com.selnovik;

public class ImportException extends AppException {

    public ImportException(String longMessage) {
        super(longMessage);
    }

    public ImportException(String longMessage, Exception exception) {
        super(longMessage, exception.getMessage());
    }
}
