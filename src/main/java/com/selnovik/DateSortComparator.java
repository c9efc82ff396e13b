/*
 * Compares rows only on their column 0 LocalDate, earlier dates first; equal dates give 0.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/*---------------------------------------------------------------------------*/
/*  Date in column 0*/
/*---------------------------------------------------------------------------*/
public class DateSortComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        // Works only when column 0 of both rows is a non-null LocalDate.
        return ((LocalDate)v.elementAt(0)).compareTo((LocalDate)v2.elementAt(0));
    }
}
