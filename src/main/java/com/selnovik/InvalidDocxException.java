package com.selnovik;

/**
 * Raised when a letter template is not a readable .docx file.
 */
public class InvalidDocxException extends AppException {

    public InvalidDocxException(String message) {
        super(null, message);
    }

    public InvalidDocxException(String code, String message) {
        super(code, message);
    }
}
