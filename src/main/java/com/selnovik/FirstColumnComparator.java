/*
 * Orders rows by the text of column 0, using toString so any object kept there sorts by its string
 * form.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

/*---------------------------------------------------------------------------*/
/*  String comparator for column 0*/
/*---------------------------------------------------------------------------*/
public class FirstColumnComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        // Plain String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        return v.elementAt(0).toString().compareTo(v2.elementAt(0).toString());
    }
}
