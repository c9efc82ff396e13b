package com.selnovik;

import java.util.Comparator;

//*****************************************************************************
final class ScheduledInvoiceDateComparator implements Comparator {
    /**
     * Ascending by date. Both objects must be ScheduledInvoice instances, or compare throws
     * ClassCastException.
     */
    public int compareByDate(ScheduledInvoice invoice1, ScheduledInvoice invoice2) {
        return invoice1.getDate().compareTo(invoice2.getDate());
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareByDate((ScheduledInvoice) o, (ScheduledInvoice) o1);
    }
}
