package com.selnovik;

import com.drarara.core.data.accountdata.Account;

import java.util.Vector;

/**
 * Bound as AccountRepository. Every list method forwards to the static AccountService and returns
 * its Vector as is; no filtering, paging or sorting happens here.
 */
public class AccountEntryGateway implements AccountRepository {

    @Override
    public Vector<Account> listAccountsPaged(int param1, int param2) {
        return AccountService.listAccountsPaged(param1, param2);
    }

    @Override
    public Vector<Account> listAccountsFor(int param1) {
        return AccountService.listAccountsFor(param1);
    }

    @Override
    public Vector<Account> listAccounts() {
        return AccountService.listAccounts();
    }

    /**
     * listAccountsOfType, listAccountsByStatus, listAccountsByOwner and listAccountsByParent all
     * take one int, yet each reaches its own service method.
     */
    @Override
    public Vector<Account> listAccountsOfType(int param1) {
        return AccountService.listAccountsOfType(param1);
    }

    @Override
    public Vector<Account> listAccountsByStatus(int param1) {
        return AccountService.listAccountsByStatus(param1);
    }

    @Override
    public Vector<Account> listAccountsByOwner(int param1) {
        return AccountService.listAccountsByOwner(param1);
    }

    @Override
    public Vector<Account> listAccountsByParent(int param1) {
        return AccountService.listAccountsByParent(param1);
    }

    @Override
    public Vector<Account> listActiveAccounts() {
        return AccountService.listActiveAccounts();
    }

    @Override
    public Vector<Account> listClosedAccounts() {
        return AccountService.listClosedAccounts();
    }

    @Override
    public Vector<Account> listOpenAccounts() {
        return AccountService.listOpenAccounts();
    }

    @Override
    public Vector<Account> listAccountsWithBalance() {
        return AccountService.listAccountsWithBalance();
    }
}
