/*
 * Orders rows by the Tenant in one column (default 3), then by the LocalDate in another column
 * (default 0) for rows of the same tenant.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.util.Comparator;
import java.util.Vector;

import org.joda.time.LocalDate;

/*---------------------------------------------------------------------------*/
/*  Tenant || Date*/
/*---------------------------------------------------------------------------*/
public class TenantThenDateComparator implements Comparator {
    private int tenantColumn = 3;
    private int dateColumn = 0;

    public TenantThenDateComparator () {
    }
    public TenantThenDateComparator (int tenant, int date) {
        this.tenantColumn = tenant;
        this.dateColumn = date;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRows ((Vector<?>)o1, (Vector<?>)o2);
    }

    public int compareRows (Vector<?> v, Vector<?> v2) {
        // Both cells are cast and dereferenced, so the tenant column must hold a non-null Tenant.
        Tenant t1 = (Tenant) v.elementAt(tenantColumn);
        Tenant t2 = (Tenant) v2.elementAt(tenantColumn);
        // Tenants with different IDs are ordered by compareByName. Only rows of the same tenant ID
        // reach the date comparison.
        if (t1.getID() != t2.getID()) {
            return t1.compareByName(t2);
        }
        return ((LocalDate)v.elementAt(dateColumn)).compareTo((LocalDate)v2.elementAt(dateColumn));
    }
}
