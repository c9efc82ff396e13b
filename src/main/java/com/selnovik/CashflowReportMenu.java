/*
 * Supplies the cashflow report menu by mapping each label to its report class. Every key is read
 * from a constant on the report class except the by-tenant entry, which is a literal.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

public class CashflowReportMenu extends ReportPanel {

	public CashflowReportMenu(UiContext uiContext) {
		super(uiContext);
	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses() {
		// The same eleven label and class pairs appear in LandlordReportMenu.createReportClasses.
		// As a HashMap, this map iterates in hash order, not in the order of these puts.
		HashMap<String, Class<? extends ReportDefinition>> menuItems = new HashMap<String, Class<? extends ReportDefinition>>();
		menuItems.put(BuildingCashflowReport.TITLE, BuildingCashflowReport.class);
		menuItems.put(CashflowByBuildingReport.title, CashflowByBuildingReport.class);
		menuItems.put(CashflowByUnitForBuildingReport.title, CashflowByUnitForBuildingReport.class);
		menuItems.put(CashflowForUnitReport.unitReportTitle, CashflowForUnitReport.class);
		menuItems.put(CashflowReport.title, CashflowReport.class);
		menuItems.put(TenantCashflowReport.TITLE, TenantCashflowReport.class);

		menuItems.put(AccountCashflowReport.TITLE, AccountCashflowReport.class);
		menuItems.put("Cashflow grouped by tenant", CashflowByTenantReport.class);
		menuItems.put(CashflowByAccountReport.TITLE, CashflowByAccountReport.class);
		menuItems.put(CashflowByBuildingForLandlordReport.TITLE, CashflowByBuildingForLandlordReport.class);
		menuItems.put(LandlordCashflowReport.TITLE, LandlordCashflowReport.class);
		return menuItems;
	}

}
