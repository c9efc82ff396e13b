/*
 * Grouped check report that uses group index 1 and its own template; the query, date panel, table
 * and pie chart come from CheckGroupedReport.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * Groups checks by landlord.
 */
public class CheckByLandlordReport extends CheckGroupedReport {
	public static final String title = "Checks grouped by Landlord";

	public CheckByLandlordReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext uiContext  ) { 
		super(al, dl, rp, uiContext );
	}

	@Override
	protected int getGroupIndex() { return 1; }
	protected String getTemplateName() { return "ChecksByLandlord.xml"; }

}
