package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * Bound as ServerAccountRepository. Every list method forwards to the static AccountDataService3
 * and returns its Vector as is; no filtering, paging or sorting happens here.
 */
public class AccountEntryGateway implements ServerAccountRepository {

    @Override
    public Vector<AccountEntry> listAccountsPaged(int param1, int param2) {
        return AccountDataService3.listByAccountAndPeriod(param1, param2);
    }

    @Override
    public Vector<AccountEntry> listAccountsFor(int param1) {
        return AccountDataService3.listByAccount(param1);
    }

    @Override
    public Vector<AccountEntry> listAccounts() {
        return AccountDataService3.listAll();
    }

    /**
     * listAccountsOfType, listAccountsByStatus, listAccountsByOwner and listAccountsByParent all
     * take one int, yet each reaches its own service method.
     */
    @Override
    public Vector<AccountEntry> listAccountsOfType(int param1) {
        return AccountDataService3.listByCustomer(param1);
    }

    @Override
    public Vector<AccountEntry> listAccountsByStatus(int param1) {
        return AccountDataService3.listByVendor(param1);
    }

    @Override
    public Vector<AccountEntry> listAccountsByOwner(int param1) {
        return AccountDataService3.listByYear(param1);
    }

    @Override
    public Vector<AccountEntry> listAccountsByParent(int param1) {
        return AccountDataService3.listByMonth(param1);
    }

    @Override
    public Vector<AccountEntry> listActiveAccounts() {
        return AccountDataService3.listActive();
    }

    @Override
    public Vector<AccountEntry> listClosedAccounts() {
        return AccountDataService3.listInactive();
    }

    @Override
    public Vector<AccountEntry> listOpenAccounts() {
        return AccountDataService3.listPosted();
    }

    @Override
    public Vector<AccountEntry> listAccountsWithBalance() {
        return AccountDataService3.listUnposted();
    }
}
