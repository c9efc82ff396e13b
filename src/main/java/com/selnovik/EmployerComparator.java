package com.selnovik;

import java.util.Comparator;

/**
 * Orders employers by company name, ignoring case, then by ID.
 */
public class EmployerComparator implements Comparator<Employer> {

    @Override
    public int compare(Employer a, Employer b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getCompany()), text(b.getCompany()));
        return r != 0 ? r : a.getID() - b.getID();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
