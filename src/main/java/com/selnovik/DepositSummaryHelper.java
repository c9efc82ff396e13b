package com.selnovik;

/**
 * Row order of the security deposits of one building: by unit (column 1), then tenant
 * (column 0).
 */
public class DepositSummaryHelper extends ColumnComparator {

	public DepositSummaryHelper() {
		super(1, 0);
	}
}
