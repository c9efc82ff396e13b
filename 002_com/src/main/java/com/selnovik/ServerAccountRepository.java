package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * What the server binds to AccountEntryGateway (ServiceBindingModule): the late account entries,
 * in the order the client's AccountDataSource2 asks for them.
 */
public interface ServerAccountRepository {

    Vector<AccountEntry> listAccountsPaged(int param1, int param2);

    Vector<AccountEntry> listAccountsFor(int param1);

    Vector<AccountEntry> listAccounts();

    Vector<AccountEntry> listAccountsOfType(int param1);

    Vector<AccountEntry> listAccountsByStatus(int param1);

    Vector<AccountEntry> listAccountsByOwner(int param1);

    Vector<AccountEntry> listAccountsByParent(int param1);

    Vector<AccountEntry> listActiveAccounts();

    Vector<AccountEntry> listClosedAccounts();

    Vector<AccountEntry> listOpenAccounts();

    Vector<AccountEntry> listAccountsWithBalance();
}
