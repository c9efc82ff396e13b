/*
 * Orders rows by a String in the first key column, then by the Integer that
 * DateUtils.getMonthIndex returns for the second column's text. The columns default to 0 and 1.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

/*---------------------------------------------------------------------------*/
/* Compares the first column text, then the second column by month index
*/
/*---------------------------------------------------------------------------*/
public class PairKeyComparator implements Comparator {
    private int firstColumn = 0;
    private int secondColumn = 1;

    public PairKeyComparator () {
    }
    /**
     * Arguments are given as (first, second), matching the order of comparison.
     */
    public PairKeyComparator (int first, int second) {
        secondColumn = second;
        firstColumn = first;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        // Both key columns are cast to String and dereferenced, so they must hold non-null
        // Strings.
        String key = (String)v.elementAt(firstColumn);
        String key2 = (String)v2.elementAt(firstColumn);
        if (key.compareTo(key2) != 0) {
            return key.compareTo(key2);
        }

        key = (String) v.elementAt(secondColumn);
        key2 = (String) v2.elementAt(secondColumn);

        // Ties on the first key are settled by these month indexes rather than by the month text,
        // so the order follows whatever getMonthIndex returns.
        Integer k = DateUtils.getMonthIndex(key);
        Integer k2 = DateUtils.getMonthIndex(key2);

        return k.compareTo(k2);
    }
}
