package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Row Comparator that compares Vectors by the text of the first element,
 * then by the integer value of the second.
 */
public class NameRowComparator implements Comparator {

    private static Logger log = LoggerFactory.getLogger(NameRowComparator.class);

    /**
     * Each row needs at least two non-null elements. Rows order by first-element text, then by the
     * second element parsed as an integer.
     */
    public int compareRows(Vector<?> row1, Vector<?> row2) {
        String value1 = row1.elementAt(0).toString();
        String value2 = row2.elementAt(0).toString();
        if (value1.compareTo(value2) != 0) {// compare first elements as text
            return value1.compareTo(value2);
        }
        try {
            Integer accountId1 = Integer.valueOf(row1.elementAt(1).toString());
            Integer accountId2 = Integer.valueOf(row2.elementAt(1).toString());
            return accountId1.compareTo(accountId2);// then compare second elements numerically
        } catch (NumberFormatException e) {
            // An unparsable second element is logged and the rows count as equal.
            log.error(e.getMessage(), e);
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows((Vector<?>) o1, (Vector<?>) o2);
    }
}
