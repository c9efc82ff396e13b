/*
 * Implements AccountDataService by forwarding each call, with its arguments unchanged, to a static
 * AccountFacade method and returning that result as is. The class holds no state, so any caching,
 * ordering or transaction rules live behind AccountFacade.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.util.Vector;

/**
 * Facade layer for account data operations.
 * Provides a clean API for account data management.
 *
 */
public class AccountDataFacade implements AccountDataService {
    
    @Override
    public Account[] getAllAccountData() {
        return AccountFacade.getAccounts();
    }
    
    @Override
    public Vector<String> getAccountDataNames() {
        return AccountFacade.getAccountNames();
    }
    
    @Override
    public Vector<Account> getAccountDataList() {
        return AccountFacade.getAccountList();
    }
    
    @Override
    public Account getAccountData(int id) {
        return AccountFacade.getAccount(id);
    }
    
    @Override
    public Account saveAccountData(Account data) {
        return AccountFacade.saveAccount(data);
    }
    
    @Override
    public boolean deleteAccountData(Account data) {
        // Returns the boolean from deleteAccountIfUnused; removeAccountData below instead goes to
        // deleteAccount and gives the caller no result.
        return AccountFacade.deleteAccountIfUnused(data);
    }
    
    @Override
    public void removeAccountData(Account data) {
        AccountFacade.deleteAccount(data);
    }
    
    @Override
    public Vector getAccountDataForFilter(int filterIndex) {
        return AccountFacade.getAccountHistory(filterIndex);
    }
    
    @Override
    public byte[] getAccountDataBytes(int id) {
        // The bytes come from AccountFacade.getSignatureImage for the given id.
        return AccountFacade.getSignatureImage(id);
    }
}
