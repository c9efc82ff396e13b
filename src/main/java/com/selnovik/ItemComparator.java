package com.selnovik;

import java.util.Comparator;

/**
 * Orders landlords by display name, ignoring case, then by ID.
 */
public class ItemComparator implements Comparator<Landlord> {

    @Override
    public int compare(Landlord a, Landlord b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getDisplayName()), text(b.getDisplayName()));
        return r != 0 ? r : a.getID() - b.getID();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
