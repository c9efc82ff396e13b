/*
 * Supplies the building report panel with its list of reports, mapping each display name to the
 * ReportDefinition subclass that produces it. createReportClasses builds a new HashMap of fifteen
 * entries on each call, and HashMap keeps no insertion order.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

public class BuildingReportRegistry extends ReportPanel {

	public BuildingReportRegistry (UiContext uiContext) {
		super (uiContext);
	}

	protected HashMap<String, Class<? extends ReportDefinition>>
			createReportClasses () {
		// Keys must be unique, because a second put with an equal name silently replaces the
		// earlier class.
		final HashMap<String, Class<? extends ReportDefinition>> reportClasses
				= new HashMap<String, Class<? extends ReportDefinition>>();
		reportClasses.put ("Accounting entries for a building unit",
				BuildingUnitAccountingReport.class);
		reportClasses.put ("Accounting entries grouped by unit for one building",
				BuildingUnitEntriesReport.class);
		reportClasses.put ("Accounting entries grouped by category for one building unit",
				UnitCategoryEntriesReport.class);
		reportClasses.put ("Expenses grouped by category for one building unit",
				BuildingUnitExpensesByCategoryReport.class);
		reportClasses.put ("Expenses for a building unit",
				BuildingUnitExpensesReport2.class);
		reportClasses.put ("Expenses grouped by unit for one building",
				BuildingUnitExpensesReport.class);
		reportClasses.put ("Revenues for a building unit",
				BuildingUnitRevenuesReport.class);
		reportClasses.put ("Revenues grouped by category for one building unit",
				RevenuesByCategoryForBuildingUnitReport.class);
		reportClasses.put ("Revenues grouped by unit for one building",
				RevenuesByUnitForBuildingReport.class);
		// These keys come from constants on the report classes, so renaming one of those constants
		// changes the name listed here as well.
		reportClasses.put (CashflowByUnitForBuildingReport.title,
				CashflowByUnitForBuildingReport.class);
		reportClasses.put (CashflowForUnitReport.unitReportTitle,
				CashflowForUnitReport.class);
		reportClasses.put ("Late accounting entries grouped by units for one building",
				LateUnitsForBuildingReport.class);
		reportClasses.put (BuildingUnitsReport.REPORT_NAME,
				BuildingUnitsReport.class);
		reportClasses.put ("List all workorders for one building unit",
				WorkorderForBuildingUnitReport.class);
		reportClasses.put ("List all workorders grouped by building unit for one building",
				WorkorderByBuildingUnitReport.class);
		return reportClasses;
	}

}
