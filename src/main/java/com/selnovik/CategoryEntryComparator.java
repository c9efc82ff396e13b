package com.selnovik;

/**
 * Orders the late entries of one category by due date, then tenant.
 */
public class CategoryEntryComparator extends ColumnComparator {

	public CategoryEntryComparator() {
		super(0, 2);
	}
}
