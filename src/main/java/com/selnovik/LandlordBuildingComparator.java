package com.selnovik;

import java.util.Comparator;

/**
 * Orders landlord-building links by the shown name (building or landlord), ignoring case, then by ID.
 */
public class LandlordBuildingComparator implements Comparator<LandlordBuildingLink> {

    @Override
    public int compare(LandlordBuildingLink a, LandlordBuildingLink b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getName()), text(b.getName()));
        return r != 0 ? r : a.getID() - b.getID();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
