/*
 * Orders Vector rows by the toString() text of column 0, then by the LocalDate in column 2, so
 * rows with the same name run in date order.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Sort by date within name
 */
public class VectorNameDateComparator implements Comparator {

    /**
     * Creates a new instance of VectorNameDateComparator
     */
    public VectorNameDateComparator() {
    }

    public int compareRows(Vector<?> a, Vector<?> b) {

        // compare first objects
        String one = a.elementAt(0).toString();
        // Column 0 may hold any non-null object, since only its toString() text is compared.
        String two = b.elementAt(0).toString();

        if(one.compareTo(two) != 0) {
            return one.compareTo(two);
        } else {
            // This date column is reached only when both texts are equal, such as two rows whose
            // column 0 prints the same name.
            LocalDate hallo = (LocalDate) a.elementAt(2);
            LocalDate huhu = (LocalDate) b.elementAt(2);

            return hallo.compareTo(huhu);
        }
    }

    @Override
    public int compare(Object a, Object b) {

        return compareRows((Vector) a, (Vector) b);
    }

}
