/*
 * Orders rows by the LocalDate in column 0. Rows on the same date are then ordered by the Integer
 * in column 1.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/*---------------------------------------------------------------------------*/
/*  Date || Integer*/
/*---------------------------------------------------------------------------*/
public class DateAndIdComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        int dcompare = ((LocalDate)v.elementAt(0)).compareTo((LocalDate)v2.elementAt(0));
        if (dcompare != 0) return dcompare;

        // Both columns are cast directly, so every row must hold a LocalDate at 0 and a non-null
        // Integer at 1.
        Integer id1 = (Integer)v.elementAt(1);
        Integer id2 = (Integer)v2.elementAt(1);
        return id1.compareTo(id2);
    }
}
