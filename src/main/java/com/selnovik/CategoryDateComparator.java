/*
 * Orders table rows held as Vectors by a Category in one column and then a LocalDate in another:
 * first by category name, then by category ID, then by date. The two column positions are fixed in
 * the constructor, 3 and 1 by default. compare casts both arguments to Vector and passes them to
 * compareRows.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Sort by date within category
 */
public class CategoryDateComparator implements Comparator {

    private int categoryIndex;
    private int dateIndex;

    /**
     * Creates a new instance of CategoryDateComparator using default fields
     */
    public CategoryDateComparator() {

        categoryIndex = 3;
        dateIndex = 1;
    }

    /**
     * Creates a new instance of CategoryDateComparator using given integers as fields
     */
    public CategoryDateComparator(int a, int b) {

        categoryIndex = a;
        dateIndex = b;
    }

    public int compareRows(Vector<?> a, Vector<?> b) {

        Category one = (Category) a.elementAt(categoryIndex);
        Category two = (Category) b.elementAt(categoryIndex);

        if(one.getName().compareTo(two.getName()) != 0) {
            return one.getName().compareTo(two.getName());
        } else if(one.getID() - two.getID() != 0) {
            return one.getID() - two.getID();
        } else {
            // The date column is read only when name and ID both match, so it must then hold a
            // LocalDate.
            LocalDate date1 = (LocalDate) a.elementAt(dateIndex);
            LocalDate date2 = (LocalDate) b.elementAt(dateIndex);

            return date1.compareTo(date2);
        }
    }

    @Override
    public int compare(Object a, Object b) {

        return compareRows((Vector) a, (Vector) b);
    }

}
