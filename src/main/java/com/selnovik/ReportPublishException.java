package com.selnovik;

/**
 * A report or document could not be published (rendered to PDF, printed or e-mailed). Unchecked,
 * as the publishing code passes it on without declaring it.
 */
@SuppressWarnings("serial")
public class ReportPublishException extends RuntimeException {

	public ReportPublishException(String message) {
		super(message);
	}

	public ReportPublishException(String message, Throwable cause) {
		super(message, cause);
	}
}
