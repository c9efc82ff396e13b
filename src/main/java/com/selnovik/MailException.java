/*
 * AppException subtype built from a message alone, or from trace info plus a message.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class MailException extends AppException {
    public MailException(String aMessage) {
        super(aMessage);
    }

    public MailException(String aAppTraceInfo, String aMessage) {
        super(aAppTraceInfo, aMessage);
    }
}
