package com.selnovik;

/**
 * Raised when a scheduled job cannot be set up or run.
 */
public class SchedulerException extends AppException {

    public SchedulerException(String message) {
        super(null, message);
    }

    public SchedulerException(String code, String message) {
        super(code, message);
    }
}
