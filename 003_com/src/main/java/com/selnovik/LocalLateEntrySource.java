package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * The desktop's AccountDataSource2: each late-entry query runs in this process through the static
 * AccountDataService3, the same call the server makes for the request RemoteAccountCategoryGateway
 * sends.
 */
public class LocalLateEntrySource implements AccountDataSource2 {

    @Override
    public Vector<AccountEntry> loadEntries(int categoryID, int userID) {
        return AccountDataService3.listByAccountAndPeriod(categoryID, userID);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesForCategory(int categoryID) {
        return AccountDataService3.listByAccount(categoryID);
    }

    @Override
    public Vector<AccountEntry> getLateEntries() {
        return AccountDataService3.listAll();
    }

    @Override
    public Vector<AccountEntry> getLateEntriesForLandlord(int landlordID) {
        return AccountDataService3.listByCustomer(landlordID);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesForBuilding(int buildingID) {
        return AccountDataService3.listByVendor(buildingID);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesForTenant(int tenantID) {
        return AccountDataService3.listByYear(tenantID);
    }

    @Override
    public Vector<AccountEntry> getLateAccountEntries(int accountID) {
        return AccountDataService3.listByMonth(accountID);
    }

    @Override
    public Vector<AccountEntry> getLateEntriesByBuilding() {
        return AccountDataService3.listActive();
    }

    @Override
    public Vector<AccountEntry> getLateEntriesByCategory() {
        return AccountDataService3.listInactive();
    }

    @Override
    public Vector<AccountEntry> getLateEntriesByAccount() {
        return AccountDataService3.listPosted();
    }

    @Override
    public Vector<AccountEntry> getLateTenantEntries() {
        return AccountDataService3.listUnposted();
    }
}
