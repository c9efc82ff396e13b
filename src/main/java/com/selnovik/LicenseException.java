package com.selnovik;

/**
 * The licence cannot be read, or does not allow what was asked.
 */
@SuppressWarnings("serial")
public class LicenseException extends RuntimeException {
	public LicenseException(String message) {
		super(message);
	}

	public LicenseException(String message, Throwable cause) {
		super(message, cause);
	}
}
