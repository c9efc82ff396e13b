/*
 * Grouped check report keyed on index 3, which picks both the PAYEE_TYPES label and the
 * getChecksByGroup key; everything else is inherited.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

/**
 * Groups checks by tenant.
 */
public class CheckByTenantReport extends CheckGroupedReport {
	public static final String title = "Checks grouped by Tenant";

	public CheckByTenantReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext ui) { 
		super(al, dl, rp, ui ); 
	}
	
	@Override
	protected int getGroupIndex() { return 3; }
	protected String getTemplateName() { return "ChecksByTenant.xml"; }
}
