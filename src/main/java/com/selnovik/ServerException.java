/*
 * AppException subtype taking a message, optionally with a cause whose message alone is kept.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ServerException extends AppException {
    public ServerException(String aMessage) {
        super(aMessage);
    }

    public ServerException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
