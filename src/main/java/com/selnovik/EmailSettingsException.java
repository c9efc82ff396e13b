package com.selnovik;

/**
 * The email settings are incomplete or wrong.
 */
@SuppressWarnings("serial")
public class EmailSettingsException extends RuntimeException {
	public EmailSettingsException(String message) {
		super(message);
	}
}
