package com.selnovik;

/**
 * A chart or report could not be produced: unknown graph type, unreadable report definition, or a
 * report that failed to render. Unchecked, as the report code passes it on without declaring it.
 */
@SuppressWarnings("serial")
public class ChartException extends RuntimeException {

	public ChartException(String message) {
		super(message);
	}

	public ChartException(String message, Throwable cause) {
		super(message, cause);
	}
}
