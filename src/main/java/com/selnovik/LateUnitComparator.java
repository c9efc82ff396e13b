package com.selnovik;

/**
 * Orders late entries by unit (column 1), then due date.
 */
public class LateUnitComparator extends ColumnComparator {

	public LateUnitComparator() {
		super(1, 0);
	}
}
