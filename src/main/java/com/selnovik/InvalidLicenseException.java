package com.selnovik;

/**
 * The licence is not valid.
 */
@SuppressWarnings("serial")
public class InvalidLicenseException extends RuntimeException {
	public InvalidLicenseException(String message) {
		super(message);
	}
}
