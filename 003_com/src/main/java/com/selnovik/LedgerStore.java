package com.selnovik;

import com.drarara.core.data.DataRecord;

import java.util.Vector;

/**
 * Entries carry int ids; getEntries takes a ledger id with first and last bounds.
 */
public interface LedgerStore {
    void setLedgerId(int id);

    void clearLedger();

    int[] getEntryIds(int ledgerId);

    DataRecord addEntry(DataRecord entry);

    DataRecord getEntry(int id);

    DataRecord getEntryByKey(String key, String value);

    Vector<DataRecord> getEntries(int ledgerId, int first, int last);

    void deleteEntry(int id);

    Vector<String> getNames();

    boolean hasEntry(String key, String value);

    int getCount();

    /**
     * Takes the same key and value pair as hasEntry.
     */
    boolean matchesEntry(String key, String value);

    DataRecord getCurrentEntry();

    boolean isEmpty();
}
