package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;

import java.util.Vector;

/**
 * The desktop's AccountDataSource (the scheduled accounting entries): each call runs in this
 * process through the static AccountCategoryService, the same call the server makes for the
 * request AccountDataRepository sends.
 */
public class LocalAccountDataSource implements AccountDataSource {

    @Override
    public AccountingEntry[] getAllEntries() {
        return AccountCategoryService.getAll();
    }

    @Override
    public Vector<AccountingEntry> getEntryList() {
        return AccountCategoryService.getAllList();
    }

    @Override
    public AccountingEntry saveEntry(AccountingEntry entry) {
        return AccountCategoryService.insert(entry);
    }

    @Override
    public void deleteEntry(int id) {
        AccountCategoryService.delete(id);
    }

    @Override
    public AccountingEntry getEntryById(int id) {
        return AccountCategoryService.getById(id);
    }
}
