package com.selnovik;

import java.util.Comparator;

/**
 * Sorts the payment lines of a receipt by date, oldest first, then by ID.
 */
public class ReceiptPaymentComparator implements Comparator<ReceiptItem> {

    public int compare(ReceiptItem a, ReceiptItem b) {
        int result = a.getDate().compareTo(b.getDate());
        if (result != 0)
            return result;
        return Integer.compare(a.getID(), b.getID());
    }
}
