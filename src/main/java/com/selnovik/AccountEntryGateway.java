package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * Bound as ServerAccountRepository. Every list method forwards to the static AccountDataService3
 * and returns its Vector as is; no filtering, paging or sorting happens here.
 */
public class AccountEntryGateway implements ServerAccountRepository {

    @Override
    public Vector<AccountEntry> loadEntries(int param1, int param2) {
        return AccountDataService3.listByCategoryAndLandlord(param1, param2);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesForCategory(int param1) {
        return AccountDataService3.listByCategory(param1);
    }

    @Override
    public Vector<AccountEntry> getLateEntries() {
        return AccountDataService3.listAllDue();
    }

    /**
     * getLateEntriesForLandlord, getLateEntriesForBuilding, getLateEntriesForTenant and
     * getLateAccountEntries all take one int, yet each reaches its own service method.
     */
    @Override
    public Vector<AccountEntry> getLateEntriesForLandlord(int param1) {
        return AccountDataService3.listByLandlord(param1);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesForBuilding(int param1) {
        return AccountDataService3.listByBuilding(param1);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesForTenant(int param1) {
        return AccountDataService3.listByTenant(param1);
    }

    @Override
    public Vector<AccountEntry> getLateAccountEntries(int param1) {
        return AccountDataService3.listByAccount(param1);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesByBuilding() {
        return AccountDataService3.listDueForDisplay();
    }

    @Override
    public Vector<AccountEntry> getLateEntriesByCategory() {
        return AccountDataService3.listDueEntries();
    }

    @Override
    public Vector<AccountEntry> getLateEntriesByAccount() {
        return AccountDataService3.listDueWithAccounts();
    }

    @Override
    public Vector<AccountEntry> getLateTenantEntries() {
        return AccountDataService3.listDueWithTenants();
    }
}
