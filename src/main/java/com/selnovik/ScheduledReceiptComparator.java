/*
 * Orders scheduled documents by ascending getDate(); compare casts both arguments, so anything
 * else throws ClassCastException.
 */
package com.selnovik;

import java.util.Comparator;

final class ScheduledReceiptComparator implements Comparator {
    public int compareByDate(ScheduledDocument p1, ScheduledDocument p2) {
        return p1.getDate().compareTo(p2.getDate());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDate((ScheduledDocument) o1, (ScheduledDocument) o2);
    }
}
