package com.selnovik;

/**
 * Row order of the invoice list reports: by invoice date (column 1), then invoice number
 * (column 0).
 */
public class ReportFilter extends ColumnComparator {

	public ReportFilter() {
		super(1, 0);
	}
}
