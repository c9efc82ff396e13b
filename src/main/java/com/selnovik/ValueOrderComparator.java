/*
 * Orders PersonRecord objects by comparing their getFullName() values with compareTo. compare
 * casts both arguments and passes them to compareValues.
 */
package com.selnovik;

import java.util.Comparator;

public class ValueOrderComparator implements Comparator {

    /**
     * Creates a new instance of ValueOrderComparator
     */
    public ValueOrderComparator() {
    }

    public int compareValues(PersonRecord a, PersonRecord b) {

        return a.getFullName().compareTo(b.getFullName());

    }

    @Override
    public int compare(Object a, Object b) {

        return compareValues((PersonRecord) a, (PersonRecord) b);
    }

}
