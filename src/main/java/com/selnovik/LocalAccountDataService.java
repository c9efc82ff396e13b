package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.util.Vector;

/**
 * The desktop's AccountDataService (the bank accounts): each call runs in this process through the
 * static AccountService, as the server's AccountFacade does for the request AccountDataRemote sends.
 */
@SuppressWarnings("rawtypes")
public class LocalAccountDataService implements AccountDataService {

    @Override
    public Account[] getAllAccountData() {
        return AccountService.getAllAccounts();
    }

    @Override
    public Vector<String> getAccountDataNames() {
        return AccountService.getAccountNames();
    }

    /**
     * The server answers this request with the same account array as getAllAccountData; here the
     * accounts come as a Vector.
     */
    @Override
    public Vector<Account> getAccountDataList() {
        return AccountService.getAccountList();
    }

    @Override
    public Account getAccountData(int accountID) {
        return AccountService.getAccount(accountID);
    }

    @Override
    public Account saveAccountData(Account account) {
        return AccountService.saveAccount(account);
    }

    @Override
    public boolean deleteAccountData(Account account) {
        return AccountService.deleteAccount(account);
    }

    @Override
    public void removeAccountData(Account account) {
        AccountService.forceDeleteAccount(account);
    }

    @Override
    public Vector getAccountDataForFilter(int filterIndex) {
        return AccountService.getAccountHistory(filterIndex);
    }

    @Override
    public byte[] getAccountDataBytes(int accountID) {
        return AccountService.getAccountSignature(accountID);
    }
}
