package com.selnovik;

import java.util.Comparator;

/**
 * Orders a tenant's contacts or references by name, ignoring case, then by ID.
 */
public class ContactComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact a, Contact b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getName()), text(b.getName()));
        return r != 0 ? r : a.getID() - b.getID();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
