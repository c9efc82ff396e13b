/*
 * Orders receipts by ascending getDate(); compare casts both arguments to Receipt, so other types
 * throw ClassCastException.
 */
package com.selnovik;

import java.util.Comparator;

final class SuggestedReceiptComparator implements Comparator {
    public int compareByDate(Receipt p1, Receipt p2) {
        return p1.getDate().compareTo(p2.getDate());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDate((Receipt) o1, (Receipt) o2);
    }
}
