/*
 * Orders values by the index Task.indexOfPriority returns for each value's toString() text,
 * smaller index first.
 */
package com.selnovik;

import com.jidesoft.comparator.DefaultComparator;

/**
 * Compares values by their priority index.
 */
public class NumericStringComparator extends DefaultComparator {

    final BaseSortComparator parentComparator;

    public NumericStringComparator(final BaseSortComparator comparator) {
        parentComparator = comparator;
    }

    @Override
    public int compare(Object o1, Object o2) {

        // Only these two indices decide the order: with indices 0 and 2, o1 sorts before o2.
        Integer i1 = Task.indexOfPriority(o1.toString());
        Integer i2 = Task.indexOfPriority(o2.toString());

        return i1.compareTo(i2);
    }

}
