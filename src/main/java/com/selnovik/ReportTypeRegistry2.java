/*
 * Supplies the report panel with a map from each report's display title to the report class that
 * implements it, covering ten check reports.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.HashMap;

public class ReportTypeRegistry2 extends ReportPanel {

	public ReportTypeRegistry2(UiContext uiContext) { super(uiContext); }

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses() {
		// Titles are the keys, so two reports sharing a title would leave only the last one put.
		// HashMap keeps no insertion order.
		HashMap<String, Class<? extends ReportDefinition>> map = new HashMap<String, Class<? extends ReportDefinition>>();
		
		//... reports on checks for one entity
		map.put( "Checks for Tenant", TenantChecksReport.class);
		map.put(CheckForLandlordReport.title, CheckForLandlordReport.class);
		map.put(CheckForManagementReport.title, CheckForManagementReport.class);
		map.put("Checks for Vendor", VendorChecksReport.class);
		map.put( CheckForAccountReport.title, CheckForAccountReport.class);
		
		//... reports on all checks and checks grouped by entity
		map.put( CheckForAllReport.title, CheckForAllReport.class);
		map.put( CheckByTenantReport.title, CheckByTenantReport.class);
		map.put( CheckByLandlordReport.title, CheckByLandlordReport.class);
		map.put( CheckByVendorReport.title, CheckByVendorReport.class);
		map.put( CheckByAccountReport.title, CheckByAccountReport.class);
		return map;
	}
}
