package com.selnovik;

import java.util.Comparator;

import com.drarara.core.data.Receipt;

/**
 * Sorts receipts by date, oldest first, then by ID.
 */
public class ReceiptComparator implements Comparator<Receipt> {

    public int compare(Receipt a, Receipt b) {
        int result = a.getDate().compareTo(b.getDate());
        if (result != 0)
            return result;
        return Integer.compare(a.getID(), b.getID());
    }
}
