/*
 * Grouped check report for index 4; the base class uses it for the PAYEE_TYPES label and the query
 * key, and prints with its own template.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * Groups checks by vendor.
 */
public class CheckByVendorReport extends CheckGroupedReport {
	public static final String title = "Checks grouped by Vendor";

	public CheckByVendorReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext) {
		super(al, dl, rp, uiContext);
	}

	@Override
	protected int getGroupIndex() { return 4; }
	
	@Override
	protected String getTemplateName() { return "ChecksByVendor.xml"; }
}
