package com.selnovik;

import java.util.Comparator;

/**
 * Orders notes by date.
 */
public class SecondValueOrderComparator implements Comparator {

    /**
     * Creates a new instance of SecondValueOrderComparator
     */
    public SecondValueOrderComparator() {
    }

    /**
     * Compares dates only, so notes with equal dates compare as 0 whatever their content.
     */
    public int compareValues(DatedNote a, DatedNote b) {

        return a.getDate().compareTo(b.getDate());
    }

    @Override
    public int compare(Object a, Object b) {

        return compareValues((DatedNote) a, (DatedNote) b);
    }

}
