package com.selnovik;

/**
 * Orders the late entries of one account on the given column, then due date.
 */
public class TransactionAccountComparator extends ColumnComparator {

	public TransactionAccountComparator(int column) {
		super(column, 0);
	}
}
