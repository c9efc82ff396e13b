package com.selnovik;

import java.util.Comparator;

/**
 * Orders invoice lines by date, earliest first.
 */
public class InvoiceLineComparator implements Comparator<InvoiceLine> {

    @Override
    public int compare(InvoiceLine a, InvoiceLine b) {
        return a.getDate().compareTo(b.getDate());
    }
}
