/*
 * Orders Vector rows by the Tenant in column 0, then by the LocalDate in column 2, so rows of one
 * tenant run in date order. compare casts both arguments to Vector and passes them to compareRows.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Sort by date within tenant
 */
public class VectorTenantDateComparator implements Comparator {

    /**
     * Creates a new instance of VectorTenantDateComparator
     */
    public VectorTenantDateComparator() {

    }

    public int compareRows(Vector<?> a, Vector<?> b) {

        // compare first objects
        Tenant one = (Tenant) a.elementAt(0);
        Tenant two = (Tenant) b.elementAt(0);

        // Rows whose tenants have different IDs are ordered by compareByName, and only rows with
        // the same tenant ID fall through to the date comparison.
        if(one.getID() != two.getID()) {
            return one.compareByName(two);
        } else {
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
