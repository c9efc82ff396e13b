/*
 * Runtime exception whose message is "Error : " followed by the trace info.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class SimpleRuntimeException extends AppRuntimeException {
    public SimpleRuntimeException(String aAppTraceInfo) {
        super(aAppTraceInfo);
    }
}
