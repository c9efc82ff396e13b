/*
 * AppException subtype taking a message, trace info plus a message, or a message plus a cause
 * whose message alone is kept.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ReportException extends AppException {
    public ReportException(String aMessage) {
        super(aMessage);
    }

    public ReportException(String aAppTraceInfo, String aMessage) {
        super(aAppTraceInfo, aMessage);
    }

    public ReportException(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
