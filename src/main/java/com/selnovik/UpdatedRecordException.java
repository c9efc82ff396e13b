/*
 * Conflict of kind KIND_UPDATED; the one-argument form builds an updated-by-another-user message
 * from the record name.
 */
package com.selnovik;

public class UpdatedRecordException extends ConflictException {

    public UpdatedRecordException(String recordName) {
        super(ConflictException.KIND_UPDATED, recordName + " has been updated by another user.");
    }

    public UpdatedRecordException(String recordName, boolean flag) {
        super(ConflictException.KIND_UPDATED, recordName);
    }
}
