package com.selnovik;

import com.drarara.core.data.Invoice;
import java.util.Comparator;

//*****************************************************************************
final class ScheduledInvoiceDateComparator implements Comparator {
    /**
     * Ascending by date. Both objects must be Invoice instances, or compare throws
     * ClassCastException.
     */
    public int compareByDate(Invoice invoice1, Invoice ScheduledInvoice2) {
        return invoice1.getDate().compareTo(ScheduledInvoice2.getDate());
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareByDate((Invoice) o, (Invoice) o1);
    }
}
