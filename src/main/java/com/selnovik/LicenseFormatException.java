package com.selnovik;

/**
 * A licence code that is not in the form of a licence code.
 */
@SuppressWarnings("serial")
public class LicenseFormatException extends RuntimeException {
	public LicenseFormatException(String message) {
		super(message);
	}
}
