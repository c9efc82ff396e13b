package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * Server account entry calls, which ServiceBindingModule binds to AccountEntryServiceImpl.
 */
public interface AccountEntryService {
    AccountEntry[] getAll();

    Vector<AccountEntry> getAllVector();

    AccountEntry add(AccountEntry aEntry);

    void delete(int id);

    AccountEntry getById(int id);
}
