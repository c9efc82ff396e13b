package com.selnovik;

/**
 * Row order of the accounting entry reports: by due date (column 0), then by paid date
 * (column 1).
 */
public class EntryColumnSorter extends ColumnComparator {

	public EntryColumnSorter() {
		super(0, 1);
	}
}
