package com.selnovik;

/**
 * Orders late entries by account (column 3), then due date.
 */
public class LateAccountComparator extends ColumnComparator {

	public LateAccountComparator() {
		super(3, 0);
	}
}
