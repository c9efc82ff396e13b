package com.selnovik;

import java.util.Comparator;

/**
 * Orders contacts (payees) by name, ignoring case, then by ID.
 */
public class ContactNameComparator implements Comparator<Payee> {

    @Override
    public int compare(Payee a, Payee b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getName()), text(b.getName()));
        return r != 0 ? r : a.getID() - b.getID();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
