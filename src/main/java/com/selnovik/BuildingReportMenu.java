/*
 * Supplies the building report menu. createReportClasses maps each menu label to the
 * ReportDefinition subclass that produces it, and ReportPanel uses that map. Because the map is a
 * HashMap, its iteration order does not follow the order of the put calls, and a label put twice
 * would keep only the last class.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

public class BuildingReportMenu extends ReportPanel {

	public BuildingReportMenu(UiContext uiContext) {
		super(uiContext);
	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses() {
		// Each label and class pair here also appears, with identical text, in
		// LandlordReportMenu.createReportClasses, so a label changed in one menu has to be changed
		// in the other to keep them in step.
		HashMap<String, Class<? extends ReportDefinition>> menuItems = new HashMap<String, Class<? extends ReportDefinition>>();
		menuItems.put("Accounting entries for a building", AccountEntriesForBuildingReport.class);
		menuItems.put("Accounting entries grouped by unit for one building", BuildingUnitEntriesReport.class);
		menuItems.put("Accounting entries grouped by category for one building", BuildingCategoryEntriesReport.class);
		menuItems.put("Expenses grouped by category for one building", BuildingExpensesByCategoryReport.class);
		menuItems.put("Expenses grouped by unit for one building", BuildingUnitExpensesReport.class);
		menuItems.put("Expenses for a building", BuildingExpensesReport.class);
		menuItems.put("Revenues for a building", RevenuesForBuildingReport.class);
		menuItems.put("Revenues grouped by unit for one building", RevenuesByUnitForBuildingReport.class);
		menuItems.put("Revenues grouped by category for one building", RevenuesByCategoryForBuildingReport.class);
		// This key and the next three, plus the key for LateEntriesByBuildingReport, are read from
		// constants on the report classes, so their menu text follows those constants; every other
		// key here is a literal.
		menuItems.put(BuildingCashflowReport.TITLE, BuildingCashflowReport.class);
		menuItems.put(CashflowByBuildingReport.title, CashflowByBuildingReport.class);
		menuItems.put(CashflowByUnitForBuildingReport.title, CashflowByUnitForBuildingReport.class);
		menuItems.put(CashflowForUnitReport.unitReportTitle, CashflowForUnitReport.class);
		menuItems.put(CashflowByBuildingForLandlordReport.TITLE, CashflowByBuildingForLandlordReport.class);
		menuItems.put("Late accounting entries for a building", LateEntriesBuildingReport.class);
		menuItems.put(LateEntriesByBuildingReport.TITLE, LateEntriesByBuildingReport.class);
		menuItems.put("Late accounting entries grouped by units for one building", LateUnitsForBuildingReport.class);
		menuItems.put("List of security deposits grouped by building for one landlord", SecurityDepositByBuildingForLandlordReport.class);
		menuItems.put("List of security deposits for one building", SecurityDepositForBuildingReport.class);
		menuItems.put("List of security deposits grouped by building", SecurityDepositByBuildingReport.class);
		// The label decides the report here: the one-landlord variant is
		// TenantListByBuildingReport2 and the plain grouped list is TenantListByBuildingReport.
		menuItems.put("List all tenants grouped by building for one landlord", TenantListByBuildingReport2.class);
		menuItems.put("List all tenants grouped by building", TenantListByBuildingReport.class);
		menuItems.put("List all tenants for one building", TenantsByBuildingReport.class);
		menuItems.put("List all buildings for one landlord", BuildingListForLandlordReport.class);
		// This literal is the same text as BuildingListReport.TITLE, so the menu label and the
		// report's own name stay identical only while both strings are edited together.
		menuItems.put("List all buildings", BuildingListReport.class);
		menuItems.put("List all units for a building", BuildingUnitsReport.class);
		menuItems.put("List of expiring leases grouped by building for one landlord", LeaseExpirationByBuildingForLandlordReport.class);
		menuItems.put("List of expiring leases grouped by building", LeaseExpirationByBuildingReport.class);
		menuItems.put("List of expiring leases for a building", ExpiringLeasesForBuildingReport.class);
		menuItems.put("List all workorders for one building", WorkorderForBuildingReport.class);
		menuItems.put("List all workorders grouped by building", WorkorderByBuildingReport.class);
		menuItems.put("Profit & loss for building", BuildingProfitLossReport.class);
		return menuItems;
	}


}
