package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Vector;

/**
 * Every lookup returns a Vector of AccountEntry; per-object queries take int ids.
 */
public interface AccountDataSource2 {
    /**
     * Adds a date type in front of the selection type.
     */
    Vector<AccountEntry> getEntries(int dateType, int selectionType);

    Vector<AccountEntry> getEntries(int selectionType);

    Vector<AccountEntry> getAllEntries();

    Vector<AccountEntry> getEntriesForBuilding(int buildingID);

    Vector<AccountEntry> getEntriesForUnit(int unitID);

    Vector<AccountEntry> getEntriesForVendor(int vendorID);

    Vector<AccountEntry> getEntriesForLandlord(int landlordID);

    Vector<AccountEntry> getCurrentEntries();

    Vector<AccountEntry> getOpenEntries();

    Vector<AccountEntry> getClosedEntries();

    Vector<AccountEntry> getPendingEntries();
}
