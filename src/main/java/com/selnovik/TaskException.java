package com.selnovik;

/**
 * Raised when a scheduled task cannot be run or restarted.
 */
public class TaskException extends AppException {

    public TaskException(String code, String message) {
        super(code, message);
    }
}
