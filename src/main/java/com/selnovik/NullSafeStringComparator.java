/*
 * Orders rows by the String in column 0, placing null before any text and treating two nulls as
 * equal.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

/*---------------------------------------------------------------------------*/
/* SortedVector compare method: compare text in column0
*/
/*---------------------------------------------------------------------------*/
public class NullSafeStringComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }
    public int compareRows (Vector<?> v, Vector<?> v2) {
        String name = (String)v.elementAt(0);
        String name2 = (String)v2.elementAt(0);
        // Examples: null vs "A" gives -1, "A" vs null gives 1, null vs null gives 0.
        if (name == null && name2 == null) return 0;
        if (name == null) return -1;
        if (name2 == null) return 1;
        // The trailing return 0 is reached only for equal text, so the result matches
        // name.compareTo(name2) in every non-null case.
        if (name.compareTo(name2) != 0) return name.compareTo(name2);
        return 0;
    }
}
