/*
 * Orders ContactRecord objects by comparing their getCompany() values. compare casts both
 * arguments and passes them to compareNullableValues.
 */
package com.selnovik;

import java.util.Comparator;

public class NullSafeValueComparator implements Comparator {

    /**
     * Creates a new instance of NullSafeValueComparator
     */
    public NullSafeValueComparator() {
    }

    public int compareNullableValues(ContactRecord a, ContactRecord b) {

        // Two null records compare equal, and a null record sorts before any non-null one.
        if(a == null && b == null)return 0;

        if(a == null)return -1;
        if(b == null)return +1;

        return a.getCompany().compareTo(b.getCompany());
    }

    @Override
    public int compare(Object a, Object b) {

        return compareNullableValues((ContactRecord) a, (ContactRecord) b);
    }

}
