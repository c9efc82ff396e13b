/*
 * Orders DetailedRecord objects by comparing their getValue01() values with compareTo. compare
 * casts both arguments to DetailedRecord and passes them to compareKeys.
 */
package com.selnovik;

import java.util.Comparator;

public class KeyOrderComparator implements Comparator {

    /**
     * Creates a new instance of KeyOrderComparator
     */
    public KeyOrderComparator() {
    }

    public int compareKeys(DetailedRecord a, DetailedRecord b) {

        return a.getValue01().compareTo(b.getValue01());

    }

    @Override
    public int compare(Object a, Object b) {

        return compareKeys((DetailedRecord) a, (DetailedRecord) b);
    }

}
