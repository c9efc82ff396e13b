/*
 * AppException subtype with two constructors: a message alone, or trace info plus a message, both
 * passed straight up.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ClientException extends AppException {
    public ClientException(String aMessage) {
        super(aMessage);
    }

    public ClientException(String aAppTraceInfo, String aMessage) {
        super(aAppTraceInfo, aMessage);
    }
}
