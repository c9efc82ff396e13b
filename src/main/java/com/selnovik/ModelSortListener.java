package com.selnovik;

/**
 * Row order of the receipt reports: by their first column.
 */
public class ModelSortListener extends ColumnComparator {
	public ModelSortListener() {
		super(0);
	}
}
