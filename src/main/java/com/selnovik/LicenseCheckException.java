package com.selnovik;

/**
 * The licence is not valid.
 */
@SuppressWarnings("serial")
public class LicenseCheckException extends RuntimeException {
	public LicenseCheckException(String message) {
		super(message);
	}
}
