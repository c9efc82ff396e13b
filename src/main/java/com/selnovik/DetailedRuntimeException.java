/*
 * Runtime exception whose message becomes "Error : " followed by the trace info and the message,
 * joined by " : ".
 */
package com.selnovik;

@SuppressWarnings("serial")
public class DetailedRuntimeException extends AppRuntimeException {
    public DetailedRuntimeException(String appTraceInfo, String aMessage) {
        super(appTraceInfo, aMessage);
    }
}
