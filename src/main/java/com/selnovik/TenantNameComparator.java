package com.selnovik;

import com.drarara.core.data.Tenant;
import java.util.Comparator;

/**
 * Orders tenants by display name, then by ID (Tenant.compareByName).
 */
public class TenantNameComparator implements Comparator<Tenant> {

    @Override
    public int compare(Tenant a, Tenant b) {
        return a.compareByName(b);
    }

}
