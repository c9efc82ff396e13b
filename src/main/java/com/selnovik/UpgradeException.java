package com.selnovik;

/**
 * The database cannot be upgraded to this version.
 */
@SuppressWarnings("serial")
public class UpgradeException extends RuntimeException {
	public UpgradeException(String message) {
		super(message);
	}
}
