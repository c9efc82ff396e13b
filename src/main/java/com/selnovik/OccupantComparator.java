/*
 * Compares last names first and first names only on a tie. Null names count as empty, so they sort
 * before any non-empty name.
 */
package com.selnovik;

import java.util.Comparator;

/**
 * Orders occupants by last name, then first name, ignoring case.
 */
public class OccupantComparator implements Comparator<Occupant> {

    @Override
    public int compare(Occupant a, Occupant b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getLastName()), text(b.getLastName()));
        return r != 0 ? r : String.CASE_INSENSITIVE_ORDER.compare(text(a.getFirstName()), text(b.getFirstName()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
