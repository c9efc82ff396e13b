/*
 * Signals a configuration error by passing a message, and optionally a code, up to
 * ReportException.
 */
package com.selnovik;

/**
 * Exception thrown for configuration errors.
 */
public class ConfigException extends ReportException {

    public ConfigException(String longMessage) {
	super(longMessage);
    }

    public ConfigException(String messageCode, String longMessage) {
	super(messageCode, longMessage);
    }

    /**
     * Only the cause's message is kept, passed on as the second argument; the exception object
     * itself is not handed up.
     */
    public ConfigException(String longMessage, Exception exception) {
	super(longMessage, exception.getMessage());
    }
}
