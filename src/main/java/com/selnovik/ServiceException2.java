/*
 * AppException subtype taking a message, optionally with a cause whose message alone is forwarded
 * as detail.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class ServiceException2 extends AppException {
    public ServiceException2(String aMessage) {
        super(aMessage);
    }

    public ServiceException2(String aMessage, Exception cause) {
        super(aMessage, cause.getMessage());
    }
}
