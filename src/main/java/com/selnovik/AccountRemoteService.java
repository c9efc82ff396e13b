/*
 * Forwards account lookups, a save, a delete and a start-date check. Each is one request whose bag
 * carries the code pair and, where needed, one unnamed value, and each result is cast from
 * getValue() or read with getBoolean.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

/**
 * Every request here carries first code 3, and second codes 0 to 4 each appear exactly once.
 */
public class AccountRemoteService implements AccountRemote {

    @Override
    public AccountDataItem[] getAllAccounts() {
        return (AccountDataItem[]) ServerConnection.sendRequest(new PropertyBag(3, 2)).getValue();
    }
    @Override
    public AccountDataItem getAccount(int id) {
        return (AccountDataItem) ServerConnection.sendRequest(new PropertyBag(3, 3, id)).getValue();
    }
    @Override
    public boolean existsOtherWithStartDate(AccountDataItem account) {
        // Reads the reply with getBoolean; it is the only method here that does not cast
        // getValue().
        return ServerConnection.sendRequest(new PropertyBag(3, 0, account)).getBoolean();
    }
    @Override
    public AccountDataItem saveAccount(AccountDataItem account) {
        return (AccountDataItem) ServerConnection.sendRequest(new PropertyBag(3, 4, account)).getValue();
    }
    @Override
    public void deleteAccount(int id) {
        ServerConnection.sendRequest(new PropertyBag(3, 1, id));
    }
}
