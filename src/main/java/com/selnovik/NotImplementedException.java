package com.selnovik;

/**
 * Thrown by a method that a subclass has to provide when it is used.
 */
@SuppressWarnings("serial")
public class NotImplementedException extends RuntimeException {
	private final String code;

	public NotImplementedException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
