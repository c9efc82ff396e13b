package com.selnovik;

/**
 * Orders late entries by category (column 2), then due date.
 */
public class LateCategoryComparator extends ColumnComparator {

	public LateCategoryComparator() {
		super(2, 0);
	}
}
