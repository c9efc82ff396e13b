package com.selnovik;

/**
 * Raised when a QIF file does not follow the expected format.
 */
public class QifFormatException extends AppException {

    public QifFormatException(String message) {
        super(null, message);
    }

    public QifFormatException(String code, String message) {
        super(code, message);
    }
}
