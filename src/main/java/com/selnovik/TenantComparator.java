/*
 * Orders tenants with nulls first, then filter-all placeholders, then by status rank from
 * sortOrder, then by name using case-sensitive String.compareTo.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.util.Comparator;

class TenantComparator implements Comparator {

	// sort position of each tenant status
	static int[] sortOrder = new int[5];

	static {
		// Status codes rank in the order 0, 3, 4, 2, 1. For example, status 2 against status 4
		// compares ranks 3 and 2, so the status-4 tenant sorts first. Codes outside 0 to 4 throw
		// ArrayIndexOutOfBoundsException.
		sortOrder[0] = 0;
		sortOrder[3] = 1;
		sortOrder[4] = 2;
		sortOrder[2] = 3;
		sortOrder[1] = 4;
	}

	public int compareTenants(Tenant o1, Tenant o2) {
		if (o1 == null && o2 == null) {
			return 0;
		}

		if (o1 == null) {
			return -1;
		}

		if (o2 == null) {
			return 1;
		}

		if (o1.isFilterAll()) {
			return -1;
		}

		if (o2.isFilterAll()) {
			return 1;
		}

		int r = compareSortOrder(o1.getStatus(), o2.getStatus());
		if (r != 0) {
			return r;
		}

		r = o1.getName().compareTo(o2.getName());
		if (r != 0) {
			return r;
		}

		return 0;
	}

	private int compareSortOrder(int o1, int o2) {
		int t1 = sortOrder[o1], t2 = sortOrder[o2];
		if (t1 < t2)
			return -1;
		if (t1 > t2)
			return 1;
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareTenants((Tenant) o1, (Tenant) o2);
	}

}
