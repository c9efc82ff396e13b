package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;

import java.util.Comparator;

/**
 * Sorts account entries by unit number (numbers by value, see BuildingUnitComparator); the
 * order among entries of one unit is left as it was.
 */
public class UnitNumberComparator implements Comparator<AccountEntry> {

    public int compare(AccountEntry a, AccountEntry b) {
        return new BuildingUnitComparator().compare(a.getUnitNumber(), b.getUnitNumber());
    }
}
