package com.selnovik;

/**
 * The email settings are incomplete or wrong.
 */
@SuppressWarnings("serial")
public class EmailConfigException extends RuntimeException {
	public EmailConfigException(String message) {
		super(message);
	}
}
