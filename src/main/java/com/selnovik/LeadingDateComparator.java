/*
 * Orders rows by the LocalDate in column 0, earliest first, with equal dates comparing as 0.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/*---------------------------------------------------------------------------*/
/*  Date in column 0*/
/*---------------------------------------------------------------------------*/
public class LeadingDateComparator implements Comparator {
    public LeadingDateComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        // Both rows need a non-null LocalDate at column 0.
        return ((LocalDate)v.elementAt(0)).compareTo((LocalDate)v2.elementAt(0));
    }
}
