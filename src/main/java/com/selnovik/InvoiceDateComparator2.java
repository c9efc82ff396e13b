package com.selnovik;

import java.util.Comparator;

import com.drarara.core.data.Invoice;

/**
 * Sorts invoices by date, oldest first, then by ID.
 */
public class InvoiceDateComparator2 implements Comparator<Invoice> {

    public int compare(Invoice a, Invoice b) {
        int result = a.getDate().compareTo(b.getDate());
        if (result != 0)
            return result;
        return Integer.compare(a.getID(), b.getID());
    }
}
