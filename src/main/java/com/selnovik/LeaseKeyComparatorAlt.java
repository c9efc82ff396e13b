package com.selnovik;

import java.util.Comparator;

/**
 * Orders leases by sort key, like LeaseSortKeyComparator; casts non-LeaseRecord arguments.
 */
final class LeaseKeyComparatorAlt implements Comparator {
    public int compareLeases(LeaseRecord first, LeaseRecord second) {
        return first.getSortKey().compareTo(second.getSortKey());
    }

    @Override
    public int compare(Object first, Object second) {
        return compareLeases((LeaseRecord) first, (LeaseRecord) second);
    }

}
