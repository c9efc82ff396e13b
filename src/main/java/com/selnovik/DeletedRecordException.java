/*
 * Conflict of kind KIND_DELETED; the one-argument form builds a deleted-by-another-user message
 * from the record name.
 */
package com.selnovik;

public class DeletedRecordException extends ConflictException {

    public DeletedRecordException(String recordName) {
        super(ConflictException.KIND_DELETED, recordName
                + " has been deleted by another user.");
    }
    
    public DeletedRecordException(String recordName, boolean flag) {
        super(ConflictException.KIND_DELETED, recordName, flag);
    }
}
