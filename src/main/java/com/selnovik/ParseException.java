/*
 * AppException subtype whose second constructor keeps the code and the message of the given
 * exception.
 */
package com.selnovik;

public class ParseException extends AppException {

    public ParseException(String code) {
        super(code);
    }

    public ParseException(String code, Exception e) {
        super(code, e.getMessage());
    }
}
