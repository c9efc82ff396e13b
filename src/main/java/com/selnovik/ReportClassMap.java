/*
 * Report panel that gives ReportPanel its map from menu label to report class for the landlord
 * reports. The constructor only passes the UI context to ReportPanel, and each call to
 * createReportClasses builds and returns a new map.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

/**
 * Report panel of the landlord section: the reports about one landlord, under the same labels as
 * in the full report menu.
 */
public class ReportClassMap extends ReportPanel {

	public ReportClassMap(UiContext uiContext) {
		super(uiContext);
	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses() {
		// A HashMap keeps no insertion order, so the order of these puts does not fix any display
		// order. Labels must be distinct, because a second put with the same label would silently
		// replace the first class.
		HashMap<String, Class<? extends ReportDefinition>> reportClasses = new HashMap<String, Class<? extends ReportDefinition>>();
		reportClasses.put("Accounting entries for a landlord", LandlordAccountingReport.class);
		reportClasses.put("Accounting entries grouped by category for one landlord", LandlordCategoryEntriesReport.class);
		reportClasses.put("Accounting entries grouped by building for one landlord", LandlordBuildingEntriesReport.class);
		// Each "(adjusted for % owned)" label is its own entry with its own class and has an
		// unadjusted twin among these entries.
		reportClasses.put("Accounting entries for a landlord (adjusted for % owned)", LandlordPercentageReport.class);
		reportClasses.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", PercentageOwnedLandlordCategoryEntriesReport.class);
		reportClasses.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", LandlordBuildingPercentEntriesReport.class);
		reportClasses.put("Accounting entries for a category for a landlord", AccountEntriesForCategoryLandlordReport.class);
		reportClasses.put("Expenses for a landlord", LandlordExpensesReport.class);
		reportClasses.put("Expenses for a landlord (adjusted for % owned)", LandlordExpensesPercentOwnedReport.class);
		reportClasses.put("Expenses grouped by category for one landlord (adjusted for % owned)", LandlordExpensesByCategoryPercentOwnedReport.class);
		reportClasses.put("Expenses grouped by building for one landlord (adjusted for % owned)", ExpensesByBuildingForLandlordPercentReport.class);
		reportClasses.put("Expenses grouped by building for one landlord", ExpensesByBuildingForLandlordReport.class);
		reportClasses.put("Expenses grouped by category for one landlord", LandlordExpensesByCategoryReport.class);
		reportClasses.put("Revenues for a landlord", RevenuesForLandlordReport.class);
		// The adjusted label maps to LandlordRevenuesReport and the plain label to
		// RevenuesForLandlordReport. The class names alone do not show which is adjusted, so go by
		// the label.
		reportClasses.put("Revenues for a landlord (adjusted for % owned)", LandlordRevenuesReport.class);
		reportClasses.put("Revenues grouped by category for one landlord", RevenuesByCategoryForLandlordReport.class);
		reportClasses.put("Revenues grouped by category for one landlord (adjusted for % owned)", RevenuesByCategoryForLandlordPctOwnedReport.class);
		reportClasses.put("Revenues grouped by building for one landlord", RevenuesByBuildingForLandlordReport.class);
		reportClasses.put("Revenues grouped by building for one landlord (adjusted for % owned)", RevenuesByBuildingForLandlordPctOwnedReport.class);
		reportClasses.put("Late accounting entries for a landlord", LateEntriesLandlordReport.class);
		reportClasses.put("Late accounting entries grouped by buildings for one landlord", LateEntriesByLandlordReport.class);
		reportClasses.put("List of security deposits grouped by building for one landlord", SecurityDepositByBuildingForLandlordReport.class);
		reportClasses.put("List of vacancies grouped by building for one landlord", VacancyByBuildingForLandlordReport.class);
		reportClasses.put("Rent roll grouped by building for a landlord", RentRollByBuildingForLandlordReport.class);
		reportClasses.put("List all invoices for one landlord", LandlordInvoiceReport.class);
		reportClasses.put("List all receipts for one landlord", LandlordReceiptsReport.class);
		// These two labels capitalise differently from the rest. Keys are equal only when they
		// match exactly, case included, even though ReportNameComparator ignores case when
		// sorting.
		reportClasses.put("Checks for Landlord", CheckForLandlordReport.class);
		reportClasses.put("Checks grouped by Landlord", CheckByLandlordReport.class);
		reportClasses.put("Profit & loss for a landlord", LandlordProfitLossReport.class);
		reportClasses.put("Accounting entries grouped by vendor for one landlord", VendorEntriesReport.class);
		// Returns 30 entries, all with different labels, so no put overwrites another.
		return reportClasses;
	}
}
