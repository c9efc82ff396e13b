/*
 * AppException subtype that takes a code alone, a code with another exception whose message it
 * copies, or a code with its own message.
 */
package com.selnovik;

public class ServiceException extends AppException {

    public ServiceException(String code) {
        super(code);
    }

    public ServiceException(String code, Exception e) {
        super(code, e.getMessage());
    }

    public ServiceException(String code, String message) {
        super(code, message);
    }
}
