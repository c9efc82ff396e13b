/*
 * Declares five abstract account operations, and the default methods only forward to them.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

/**
 * The accounts (also listed as colour codes) kept on the server.
 */
public interface AccountRemote {

    AccountDataItem[] getAllAccounts();

    AccountDataItem getAccount(int id);

    boolean existsOtherWithStartDate(AccountDataItem account);

    AccountDataItem saveAccount(AccountDataItem account);

    void deleteAccount(int id);

    /**
     * getAccounts and getColorCodes both return getAllAccounts, so an implementation needs to
     * supply that one method only.
     */
    default AccountDataItem[] getAccounts() {
        return getAllAccounts();
    }

    default AccountDataItem[] getColorCodes() {
        return getAllAccounts();
    }

    default void deleteColorCode(int id) {
        deleteAccount(id);
    }
}
