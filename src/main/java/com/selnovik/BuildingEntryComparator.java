package com.selnovik;

/**
 * Orders the late entries of one building by due date, then unit.
 */
public class BuildingEntryComparator extends ColumnComparator {

	public BuildingEntryComparator() {
		super(0, 1);
	}
}
