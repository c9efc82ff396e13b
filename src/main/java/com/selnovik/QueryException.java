/*
 * AppException subtype built from a message alone, or from trace info plus a message.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class QueryException extends AppException {
    public QueryException(String aMessage) {
        super(aMessage);
    }

    public QueryException(String aAppTraceInfo, String aMessage) {
        super(aAppTraceInfo, aMessage);
    }
}
