package com.selnovik;

import java.util.Comparator;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Row Comparator that compares Vectors containing Strings in the first
 * element and a numeric key in the second.
 */
public class StringKeyComparator implements Comparator {

    private static Logger log = LoggerFactory.getLogger(StringKeyComparator.class);

    /**
     * Compares the first elements of each Vector as Strings. If the same,
     * compares the second elements as Integers.
     */
    public int compareRows(Vector<?> row1, Vector<?> row2) {
        // Both first elements must be non-null; their toString text is compared lexically.
        String value1 = row1.elementAt(0).toString();
        String value2 = row2.elementAt(0).toString();
        if (value1.compareTo(value2) != 0) {
            return value1.compareTo(value2);
        }
        // The tie-break parses each second element, so "10" sorts after "9". If either fails to
        // parse, the error is logged and the rows count as equal.
        try {
            Integer accountId1 = Integer.valueOf(row1.elementAt(1).toString());
            Integer accountId2 = Integer.valueOf(row2.elementAt(1).toString());
            return accountId1.compareTo(accountId2);
        } catch (NumberFormatException e) {
            log.error(e.getMessage(), e);
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows((Vector<?>) o1, (Vector<?>) o2);
    }
}
