/*
 * Orders rows by a String column, then by a LocalDate column for equal text. By default the text
 * is column 1 and the date column 0; the two-argument constructor picks others.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/*---------------------------------------------------------------------------*/
/*  Text || Date*/
/*---------------------------------------------------------------------------*/
public class NameThenDateComparator implements Comparator {
    /**
     * Defaults used by the no-argument constructor.
     */
    private int textColumn = 1;
    private int dateColumn = 0;

    public NameThenDateComparator () {
    }
    public NameThenDateComparator (int text, int date) {
        textColumn= text;
        dateColumn = date;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        String text = (String) v.elementAt(textColumn);
        String text2 = (String) v2.elementAt(textColumn);
        // Null text sorts before non-null text: a null in the first row gives -1, and a null only
        // in the second gives 1.
        if (text == null) return -1;
        if (text2 == null) return 1;
        if (text.compareTo(text2) != 0) return text.compareTo(text2);
        // Only equal text reaches this point; the date column must then hold LocalDate values.
        return ((LocalDate)v.elementAt(dateColumn)).compareTo((LocalDate)v2.elementAt(dateColumn));
    }
}
