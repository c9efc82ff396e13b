package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

import java.util.Vector;

/**
 * The desktop's AccountRepository (the suggested accounting entries): each call runs in this
 * process through the static AccountTypeService, the same call the server makes for the request
 * SecondaryAccountDataRepository sends.
 */
public class LocalAccountRepository implements AccountRepository {

    @Override
    public AccountEntry2 getAccountById(int account_id) {
        return AccountTypeService.getById(account_id);
    }

    @Override
    public Vector<AccountEntry2> getAccountList() {
        return AccountTypeService.getAllVector();
    }

    @Override
    public AccountEntry2[] getAllAccounts() {
        return AccountTypeService.getAll();
    }

    @Override
    public AccountEntry2[] getAccountArray() {
        return AccountTypeService.getAllArray();
    }

    @Override
    public void saveAccounts(Vector<AccountEntry2> defaultAccounts) {
        AccountTypeService.saveAll(defaultAccounts);
    }

    @Override
    public void deleteAccount(int account_id) {
        AccountTypeService.delete(account_id);
    }
}
