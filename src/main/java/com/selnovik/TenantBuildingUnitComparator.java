package com.selnovik;

import com.drarara.core.data.Tenant;

import java.util.Comparator;

/**
 * Orders by building label, then unit name, numerically when both names parse, so "9" precedes
 * "10"; numeric names come before the others.
 */
class TenantBuildingUnitComparator implements Comparator {
	    public int compareTenants(Tenant t0, Tenant t1) {
	    	int cmp = t0.getBuilding().getLabel().compareTo(t1.getBuilding().getLabel());
	    	if (cmp != 0) {
	    		return cmp;
	    	}
	    	Double n0 = null;
	    	Double n1 = null;
	    	try {
	    		n0 = new Double(t0.getUnit().getName());
	    		n1 = new Double(t1.getUnit().getName());
		    	return n0.compareTo(n1);
	    	}
	    	catch (NumberFormatException e) {
	    		// A numeric name precedes a non-numeric one; two non-numeric names use string order.
	    		if (n0 != null) {
	    			return -1;
	    		}
	    		try {
	    			new Double(t1.getUnit().getName());
	    			return 1;
	    		}
	    		catch (NumberFormatException e1) {
	    			return t0.getUnit().getName().compareTo(t1.getUnit().getName());
	    		}
	    	}
	    }
	    public int compare(Object o1, Object o2){
	    	return compareTenants((Tenant)o1, (Tenant)o2);
	    }
	}
