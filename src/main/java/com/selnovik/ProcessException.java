/*
 * AppException subtype with three constructors: a tag alone, a tag plus a cause's message, or
 * trace info plus a message.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ProcessException extends AppException {
    public ProcessException(final String tag) {
        super(tag);
    }
    public ProcessException(final String tag, final Exception e) {
        super(tag, e.getMessage());
    }
    public ProcessException(final String aAppTraceInfo, final String aMessage) {
        super(aAppTraceInfo, aMessage);
    }
}
