/*
 * ApplicationException subtype that only accepts a message, passed straight to the parent.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class LoadException extends ApplicationException {
    public LoadException(String aMessage) {
        super(aMessage);
    }
}
