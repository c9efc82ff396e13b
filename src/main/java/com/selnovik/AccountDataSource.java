package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;

import java.util.Vector;

/**
 * Accounting entry store as the client screens reach it through the injector.
 */
public interface AccountDataSource {

    AccountingEntry[] getAllEntries();

    Vector<AccountingEntry> getEntryList();

    AccountingEntry saveEntry(AccountingEntry entry);

    void deleteEntry(int id);

    AccountingEntry getEntryById(int id);
}
