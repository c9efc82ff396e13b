package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.util.Vector;

/**
 * Bank account store, bound to the server call forwarder on the client and to the static facade on
 * the server.
 */
public interface AccountDataService {

    Account[] getAllAccountData();

    Vector<String> getAccountDataNames();

    Vector<Account> getAccountDataList();

    Account getAccountData(int accountID);

    Account saveAccountData(Account account);

    /**
     * Deletes the account unless it is still referenced; false when it is.
     */
    boolean deleteAccountData(Account account);

    void removeAccountData(Account account);

    Vector getAccountDataForFilter(int filterIndex);

    byte[] getAccountDataBytes(int accountID);
}
