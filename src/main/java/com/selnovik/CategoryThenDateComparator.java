/*
 * Orders table rows, each a Vector, by the Category name in one column and then by the LocalDate
 * in another. compare casts both arguments to Vector and hands them to compareRows.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/*---------------------------------------------------------------------------*/
/*  Category || Date*/
/*---------------------------------------------------------------------------*/
public class CategoryThenDateComparator implements Comparator {
    /**
     * The no-argument constructor keeps these defaults and the other replaces them. Every row must
     * hold a Category and a LocalDate at those indexes.
     */
    private int categoryColumn = 2;
    private int dateColumn = 0;

    public CategoryThenDateComparator () {
    }
    public CategoryThenDateComparator (int category, int date) {
        categoryColumn = category;
        dateColumn = date;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    /**
     * Categories compare by name alone, case-sensitively. Rows with equal names are then ordered
     * by the LocalDate in the date column.
     */
    public int compareRows (Vector<?> v, Vector<?> v2) {
        Category cat1 = (Category) v.elementAt(categoryColumn);
        Category cat2 = (Category) v2.elementAt(categoryColumn);
        if (cat1.getName().compareTo(cat2.getName()) != 0)  {
            return cat1.getName().compareTo(cat2.getName());
        }
        return ((LocalDate)v.elementAt(dateColumn)).compareTo((LocalDate)v2.elementAt(dateColumn));
    }
}
