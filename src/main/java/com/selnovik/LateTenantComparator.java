package com.selnovik;

/**
 * Orders late entries by tenant (column 3), then due date.
 */
public class LateTenantComparator extends ColumnComparator {

	public LateTenantComparator() {
		super(3, 0);
	}
}
