/*
 * Compares rows on up to three keys in turn and returns the first non-zero result. The first key
 * is a column delegated to ColumnComparator, the second a text column compared with
 * String.compareTo, the third a column compared by NaturalOrderComparator. A negative column index
 * turns that key off.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

/*---------------------------------------------------------------------------*/
/*  int primaryColumn || Text || int secondaryColumn*/
/*---------------------------------------------------------------------------*/
public class ChainedComparator implements Comparator {
    /**
     * Stays null when the primary column is negative, which skips the first stage.
     */
    private ColumnComparator inner = null;
    /**
     * A value of -1 (or any negative) means this key is skipped.
     */
    private int textColumn = -1;
    private int extraColumn = -1;

    public ChainedComparator (int primary, int text, int secondary) {
        textColumn = text;
        extraColumn = secondary;
        if (primary >= 0) inner = new ColumnComparator(primary);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        if (inner != null) {
            int c = inner.compareRows(v, v2);
            if (c != 0) return c;
        }
        if (textColumn >= 0) {
            int c = v.elementAt(textColumn).toString().compareTo(v2.elementAt(textColumn).toString());
            if (c != 0) return c;
        }
        if (extraColumn >= 0) {
            int c = NaturalOrderComparator.compareNatural(v.elementAt(extraColumn).toString(), v2.elementAt(extraColumn).toString());
            if (c != 0) return c;
        }
        // Rows equal on every enabled key, or with all three keys disabled, compare as 0.
        return 0;
    }
}
