/*
 * Orders table rows (Vectors) by the name of the Building in column 0, then by the text form of
 * column 1.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.util.Comparator;
import java.util.Vector;

/*---------------------------------------------------------------------------*/
/* SortedVector compare method: compare the Building name in column0,
   then the text in column1
*/
/*---------------------------------------------------------------------------*/
public  class BuildingNameComparator implements Comparator
{

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        String key = "";
        String key2 = "";

        // A null Building, or one whose ID is -1, keeps the empty key. Since "" compares below any
        // name, such rows sort ahead of every named building.
        Building c = (Building)v.elementAt(0);
        if (c != null && !(c.getID() == -1)) {
            key = c.getName();
        }
        Building c2 = (Building) v2.elementAt(0);
        if (c2 != null && !(c2.getID() == -1)) {
            key2 = c2.getName();
        }
        if (key.compareTo(key2) != 0) return key.compareTo(key2);
        // Column 1 is compared by its toString text, so numbers compare as text, e.g. "10" sorts
        // before "9".
        return (v.elementAt(1).toString().compareTo(v2.elementAt(1).toString()));
    }
}
