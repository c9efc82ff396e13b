package com.selnovik;

/**
 * Orders late entries by building (column 5), then due date.
 */
public class LateBuildingComparator extends ColumnComparator {

	public LateBuildingComparator() {
		super(5, 0);
	}
}
