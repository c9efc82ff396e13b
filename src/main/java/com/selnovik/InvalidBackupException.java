package com.selnovik;

/**
 * A backup file could not be read as a database backup.
 */
public class InvalidBackupException extends AppException {

    public InvalidBackupException(String code, Exception e) {
        super(code, e.getMessage());
    }
}
