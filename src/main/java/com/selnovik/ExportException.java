/*
 * ApplicationException subtype; the cause constructor keeps only the cause's message as the detail
 * text.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ExportException extends ApplicationException {
    public ExportException(String aMessage) {
        super(aMessage);
    }

    public ExportException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
