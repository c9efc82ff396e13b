package com.selnovik;

import java.util.Comparator;

/**
 * Orders email list rows {name, email, kind} by name, ignoring case.
 */
public class ContactEmailComparator implements Comparator<String[]> {

    @Override
    public int compare(String[] a, String[] b) {
        return String.CASE_INSENSITIVE_ORDER.compare(text(a[0]), text(b[0]));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
