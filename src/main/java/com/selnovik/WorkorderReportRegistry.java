/*
 * Report panel for workorder reports that maps each report's TITLE constant to its class. The nine
 * titles are distinct, so each entry survives; reusing a title would replace the earlier class in
 * the HashMap, which also keeps no insertion order.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

public class WorkorderReportRegistry  extends ReportPanel
{

	public WorkorderReportRegistry(UiContext ui)
	{
		super(ui);
	}
	@Override
	protected HashMap<String,Class<? extends ReportDefinition>> createReportClasses() {
		// Keys are the same TITLE strings each report returns from getReportName.
		HashMap<String,Class<? extends ReportDefinition>> classes = new HashMap<String,Class<? extends ReportDefinition>>();
		
		classes.put(WorkorderForBuildingUnitReport.TITLE, WorkorderForBuildingUnitReport.class);
		classes.put(WorkorderForVendorReport.TITLE, WorkorderForVendorReport.class);
		classes.put(WorkorderByVendorReport.TITLE, WorkorderByVendorReport.class);
		classes.put(WorkorderByBuildingUnitReport.TITLE, WorkorderByBuildingUnitReport.class);
		classes.put(WorkorderForTenantReport.TITLE, WorkorderForTenantReport.class);
		classes.put(WorkorderByTenantReport.TITLE, WorkorderByTenantReport.class);		
		classes.put(WorkorderReport.TITLE, WorkorderReport.class);
		classes.put(WorkorderForBuildingReport.TITLE, WorkorderForBuildingReport.class);
		classes.put(WorkorderByBuildingReport.TITLE, WorkorderByBuildingReport.class);
		return classes;
	}
}
