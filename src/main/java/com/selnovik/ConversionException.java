/*
 * AppException subtype taking a message, optionally with a cause whose message alone is forwarded
 * as detail.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ConversionException extends AppException {
    public ConversionException(String aMessage) {
        super(aMessage);
    }

    public ConversionException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
