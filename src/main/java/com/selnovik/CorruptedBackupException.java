package com.selnovik;

/**
 * Raised when a backup file is damaged and cannot be restored.
 */
public class CorruptedBackupException extends AppException {

    public CorruptedBackupException(String message) {
        super(null, message);
    }

    public CorruptedBackupException(String code, String message) {
        super(code, message);
    }
}
