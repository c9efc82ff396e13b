/*
 * Application exception carrying a message and, optionally, a separate display message, both
 * passed to AppException.
 */
package com.selnovik;

public class MessageDetailException extends AppException {

    public MessageDetailException(String message) {
        super(message);
    }
    
    public MessageDetailException(String message, String displayMessage) {
        super(message, displayMessage);
    }
}
