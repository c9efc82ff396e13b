/*
 * Sorts vendors by name, ignoring case, and breaks ties by ID so that vendors with equal names
 * still get a fixed order.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import java.util.Comparator;

/**
 * Orders vendors by name, ignoring case, then by ID.
 */
public class VendorComparator implements Comparator<Vendor> {

    @Override
    public int compare(Vendor a, Vendor b) {
        int r = String.CASE_INSENSITIVE_ORDER.compare(text(a.getName()), text(b.getName()));
        // The ID difference gives the sign of the order; for example, IDs 3 and 7 give -4, so ID 3
        // sorts first.
        return r != 0 ? r : a.getID() - b.getID();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
