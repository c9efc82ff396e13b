package com.selnovik;

/**
 * Thrown when the client's request to the server times out (the client side of
 * ConnectionTimeoutException, unchecked as its callers rethrow it undeclared).
 */
@SuppressWarnings("serial")
public class ConfigurationException extends RuntimeException {
	public ConfigurationException() {
		super("Error - Connection from client to server timed out.");
	}
}
