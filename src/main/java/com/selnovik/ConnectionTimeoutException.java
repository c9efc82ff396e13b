/*
 * AppException with one fixed message saying the connection from client to server timed out.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ConnectionTimeoutException extends AppException {
    public ConnectionTimeoutException() {
        super("Error - Connection from client to server timed out.");
    }
}
