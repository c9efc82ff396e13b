package com.selnovik;

import com.drarara.core.data.accountdata.LimitedTransaction;

import java.util.Vector;

/**
 * Records are exchanged as LimitedTransaction objects. importRecords takes a whole Vector and is
 * the only method here declaring CodedException.
 */
public interface RecordStore {

    /**
     * Get array of all records
     */
    public LimitedTransaction[] getRecordArray();

    /**
     * Get all records as a Vector
     */
    public Vector<LimitedTransaction> getRecords();

    /**
     * Import records from a vector
     */
    public void importRecords(Vector<LimitedTransaction> records) throws CodedException;

    /**
     * Delete a record
     */
    public void deleteRecord(int recordId);

    /**
     * Get record by ID
     */
    public LimitedTransaction getRecord(int recordId);

    /**
     * Get all active records
     */
    public LimitedTransaction[] getActiveRecords();
}
