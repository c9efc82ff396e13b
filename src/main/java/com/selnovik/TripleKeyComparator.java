/*
 * Orders rows by three String columns. It compares the one called first (default column 2), then
 * the one called last (default column 0), then the middle one (default column 1). The middle
 * column is compared by DateUtils.getMonthIndex rather than by its text.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

/*---------------------------------------------------------------------------*/
/* Compares the first column text, then the last column text,
   then the middle column by month index
*/
/*---------------------------------------------------------------------------*/
public class TripleKeyComparator implements Comparator {
    private int lastColumn = 0;
    private int middleColumn = 1;
    private int firstColumn = 2;

    public TripleKeyComparator () {
    }
    /**
     * Arguments come as (last, middle, first) while comparison runs first, last, middle. So new
     * TripleKeyComparator(0, 1, 2) compares column 2, then 0, then the month in 1, the same as the
     * defaults.
     */
    public TripleKeyComparator (int last, int middle, int first) {
        middleColumn = middle;
        lastColumn = last;
        firstColumn = first;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        // All three key columns are cast to String and dereferenced, so each must hold a non-null
        // String.
        String key = (String)v.elementAt(firstColumn);
        String key2 = (String)v2.elementAt(firstColumn);
        if (key.compareTo(key2) != 0) {
            return key.compareTo(key2);
        }
        key = (String)v.elementAt(lastColumn);
        key2 = (String)v2.elementAt(lastColumn);
        if (key.compareTo(key2) != 0) {
            return key.compareTo(key2);
        }

        key = (String) v.elementAt(middleColumn);
        key2 = (String) v2.elementAt(middleColumn);

        // Only rows equal on both text keys get here; these Integers decide the final order.
        Integer k = DateUtils.getMonthIndex(key);
        Integer k2 = DateUtils.getMonthIndex(key2);

        return k.compareTo(k2);
    }
}
