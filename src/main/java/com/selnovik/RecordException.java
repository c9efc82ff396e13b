/*
 * AppException subtype that takes either a code alone or a code with its own message.
 */
package com.selnovik;

public class RecordException extends AppException {

    public RecordException(String code) {
        super(code);
    }

    public RecordException(String code, String message) {
        super(code, message);
    }
}
