/*
 * Orders lease records by their sort keys; the untyped compare casts both arguments and hands them
 * to compareLeases.
 */
package com.selnovik;

import java.util.Comparator;

final class LeaseSortKeyComparator implements Comparator {
    public int compareLeases(LeaseRecord first, LeaseRecord second) {
        return first.getSortKey().compareTo(second.getSortKey());
    }

    @Override
    public int compare(Object first, Object second) {
        // An argument that is not a LeaseRecord makes the cast throw ClassCastException.
        return compareLeases((LeaseRecord) first, (LeaseRecord) second);
    }

}
