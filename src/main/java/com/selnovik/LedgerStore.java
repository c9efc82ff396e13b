/*
 * Declares storage of User entries grouped under int ledger ids. Entries can be looked up by id,
 * by a string key and value, or by a first-to-last range, and there is a current entry.
 */
package com.selnovik;

import com.drarara.core.data.User;

import java.util.Vector;

public interface LedgerStore {
    void setLedgerId(int id);

    void clearLedger();

    int[] getEntryIds(int ledgerId);

    User addEntry(User entry);

    User getEntry(int id);

    User getEntryByKey(String key, String value);

    Vector<User> getEntries(int ledgerId, int first, int last);

    void deleteEntry(int id);

    Vector<String> getNames();

    boolean isValidActiveLogin(String key, String value);

    int getCount();

    /**
     * Takes the same key and value pair as isValidActiveLogin.
     */
    boolean matchesEntry(String key, String value);

    User getCurrentEntry();

    boolean isEmpty();
}
