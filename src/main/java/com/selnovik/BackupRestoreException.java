package com.selnovik;

/**
 * A backup cannot be restored (its version is newer or no longer supported).
 */
public class BackupRestoreException extends AppException {

    public BackupRestoreException(String code, Exception e) {
        super(code, e.getMessage());
    }
}
