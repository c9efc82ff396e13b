package com.selnovik;

import java.util.Comparator;

/**
 * Orders documents by date, oldest first, then by name.
 */
public class DocumentComparator implements Comparator<Document2> {

    @Override
    public int compare(Document2 a, Document2 b) {
        int r = byDate(a.getDate(), b.getDate());
        return r != 0 ? r : String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
    }

    /** Unset dates sort first. */
    private static int byDate(org.joda.time.LocalDate x, org.joda.time.LocalDate y) {
        if (x == null) return y == null ? 0 : -1;
        if (y == null) return 1;
        return x.compareTo(y);
    }
}
