/*
 * AppException subtype whose two-argument constructor keeps the code and the message of the given
 * exception.
 */
package com.selnovik;

public class NetworkException extends AppException {

    public NetworkException(String code) {
        super(code);
    }

    public NetworkException(String code, Exception e) {
        super(code, e.getMessage());
    }
}
