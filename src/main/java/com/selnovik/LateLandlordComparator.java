package com.selnovik;

/**
 * Orders a landlord's late entries by building (column 2), then due date.
 */
public class LateLandlordComparator extends ColumnComparator {

	public LateLandlordComparator() {
		super(2, 0);
	}
}
