package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * Late (due and unpaid) accounting entries. Every lookup returns a Vector of AccountEntry; per-object
 * queries take int ids.
 */
public interface AccountDataSource2 {
    /**
     * Late entries of one category; a user of subscription type 4 sees only his landlord's buildings.
     */
    Vector<AccountEntry> loadEntries(int categoryID, int userID);

    Vector<AccountEntry> getLateEntriesForCategory(int categoryID);

    Vector<AccountEntry> getLateEntries();

    Vector<AccountEntry> getLateEntriesForTenant(int tenantID);

    Vector<AccountEntry> getLateAccountEntries(int accountID);

    Vector<AccountEntry> getLateEntriesForLandlord(int landlordID);

    Vector<AccountEntry> getLateEntriesForBuilding(int buildingID);

    Vector<AccountEntry> getLateEntriesByBuilding();

    Vector<AccountEntry> getLateTenantEntries();

    Vector<AccountEntry> getLateEntriesByCategory();

    Vector<AccountEntry> getLateEntriesByAccount();
}
