package com.selnovik;

/**
 * A failure of the check service while the checks of a tab are loaded.
 */
public class CheckServiceException extends AppException {

	public CheckServiceException(String code, String message) {
		super(code, message);
	}
}
