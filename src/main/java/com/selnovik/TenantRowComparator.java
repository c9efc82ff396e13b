package com.selnovik;

import com.drarara.core.data.Tenant;

import java.util.Comparator;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Row Comparator that compares Vectors containing a Tenant in the first
 * element and a numeric key in the second.
 */
public class TenantRowComparator implements Comparator {

    private static Logger log = LoggerFactory.getLogger(TenantRowComparator.class);

    /**
     * Rows must hold a Tenant at index 0. Different tenant IDs order by name; the same ID orders
     * by the integer text in element 1.
     */
    public int compareRows(Vector<?> row1, Vector<?> row2) {
        Tenant left = (Tenant) row1.elementAt(0);
        Tenant right = (Tenant) row2.elementAt(0);
        // A row with a null tenant sorts after a row with a tenant.
        if (left == null) {
            return right == null ? 0 : 1;
        }       
        if (right == null) {
            return -1;
        }
        if (left.getID() != right.getID()) {
            return left.compareByName(right);
        }
        // A second element that is not an integer is logged and the rows compare as equal.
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
