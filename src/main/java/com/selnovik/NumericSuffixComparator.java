/*
 * Orders rows by the text of column 0, then by column 1 read as an integer. Thus "Unit" with 2
 * sorts before "Unit" with 10, which a text comparison of "10" and "2" would reverse.
 */
package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*---------------------------------------------------------------------------*/
/*  Sort is by the text in column 0, then by the integer in column 1.
*/
/*---------------------------------------------------------------------------*/
public class NumericSuffixComparator implements Comparator {
    /**
     * Records column 1 values that do not parse as integers.
     */
    private static Logger log = LoggerFactory.getLogger(NumericSuffixComparator.class);

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        String text = v.elementAt(0).toString();
        String text2 = v2.elementAt(0).toString();
        if (text.compareTo(text2) != 0) return text.compareTo(text2);
        String num1 = v.elementAt(1).toString();
        String num2 = v2.elementAt(1).toString();
        try {
            // Parses both texts, e.g. "9" and "10" compare as 9 < 10.
            return Integer.valueOf(num1).compareTo(Integer.valueOf(num2));
        } catch (NumberFormatException pex) {
            log.error(pex.getMessage(), pex);
            // If either value is not integer text, e.g. "A", the error is logged and the rows
            // count as equal.
            return 0;
        }
    }
}
