/*
 * Application exception with a message and an optional display message, passed straight to
 * AppException.
 */
package com.selnovik;

public class MessageException extends AppException {

    public MessageException(String message) {
        super(message);
    }
    
    public MessageException(String message, String displayMessage) {
        super(message, displayMessage);
    }
}
