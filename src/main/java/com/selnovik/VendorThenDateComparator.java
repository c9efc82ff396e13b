/*
 * Orders rows by the String in column 3, then by the LocalDate in column 1; both column positions
 * are fixed.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/*---------------------------------------------------------------------------*/
/*  Vendor || Date*/
/*---------------------------------------------------------------------------*/
public class VendorThenDateComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        String name = (String)v.elementAt(3);
        String name2 = (String)v2.elementAt(3);
        // Column 3 must hold a non-null String; equal names fall to the date in column 1.
        if (name.compareTo(name2) != 0) return name.compareTo(name2);
        return ((LocalDate)v.elementAt(1)).compareTo((LocalDate)v2.elementAt(1));
    }
}
