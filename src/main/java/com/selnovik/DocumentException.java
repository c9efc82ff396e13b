package com.selnovik;

/**
 * Failure reading, converting or writing a document or image file. Carries a code like the other
 * coded exceptions.
 */
public class DocumentException extends AppException {

    public DocumentException(String code, String message) {
        super(code, message);
    }

    public DocumentException(String code, Throwable cause) {
        super(code, cause.getMessage());
        initCause(cause);
    }
}
