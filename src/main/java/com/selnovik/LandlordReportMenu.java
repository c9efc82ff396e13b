/*
 * Supplies the full report menu. createReportClasses maps every label to its ReportDefinition
 * subclass, and the four group overrides, F, D, G and E, return smaller maps for ReportPanel to
 * use. Every label and class pair in the four group maps also appears, with the same text and
 * class, in createReportClasses, so each group map is a subset of it. Each method builds a new
 * HashMap on every call, so a caller can change the returned map without affecting later calls.
 * The maps iterate in hash order, not in the order of the put calls.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

public class LandlordReportMenu extends ReportPanel {

	public LandlordReportMenu(UiContext uiContext) {
		super(uiContext);

	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> getGroupFReports() {
		// Group F holds a single entry, and the same label and class are also in group D and in
		// createReportClasses.
		HashMap<String, Class<? extends ReportDefinition>> groupFReportClasses = new HashMap<String, Class<? extends ReportDefinition>>();
		groupFReportClasses.put("List all workorders for one vendor", WorkorderForVendorReport.class);
		return groupFReportClasses;
	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses() {
		// Keys are the menu text, so two puts with the same label would leave only the later
		// class. The group maps below repeat many of these labels as separate literals, so a label
		// edited here has to be edited there too to stay identical.
		HashMap<String, Class<? extends ReportDefinition>> reportClasses = new HashMap<String, Class<? extends ReportDefinition>>();
		// The plain, percentage-owned and per-category accounting variants for a landlord each get
		// their own class; for example, the "(adjusted for % owned)" label goes to
		// LandlordPercentageReport rather than LandlordAccountingReport.
		reportClasses.put("Accounting entries for a building unit", BuildingUnitAccountingReport.class);
		reportClasses.put("Accounting entries for a tenant", TenantAccountingReport.class);
		reportClasses.put("Accounting entries for an account", AccountEntriesForAccountReport.class);
		reportClasses.put("Accounting entries for a vendor", VendorAccountingReport.class);
		reportClasses.put("All Accounting entries", AllAccountingReport.class);
		reportClasses.put("Accounting entries grouped by account", AccountEntryByAccountReport.class);
		// "grouped by categories" maps to CategoryTotalsReport, whose name differs from its label;
		// CategoryListReport further down is the plain category list.
		reportClasses.put("Accounting entries grouped by categories", CategoryTotalsReport.class);
		reportClasses.put("Accounting entries grouped by category for one account", AccountCategoryEntriesReport.class);
		reportClasses.put("Accounting entries for a landlord", LandlordAccountingReport.class);
		reportClasses.put("Accounting entries grouped by category for one landlord", LandlordCategoryEntriesReport.class);
		reportClasses.put("Accounting entries grouped by building for one landlord", LandlordBuildingEntriesReport.class);
		// None of the nine "(adjusted for % owned)" labels in this map, here or among the expenses
		// and revenues below, appears in any group map.
		reportClasses.put("Accounting entries for a landlord (adjusted for % owned)", LandlordPercentageReport.class);
		reportClasses.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", PercentageOwnedLandlordCategoryEntriesReport.class);
		reportClasses.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", LandlordBuildingPercentEntriesReport.class);
		reportClasses.put("Accounting entries for a category for a landlord", AccountEntriesForCategoryLandlordReport.class);
		// The category entry report and its two variants narrowed to a landlord or to a tenant use
		// three different classes. Only the landlord variant is in group G, and the tenant variant
		// is in no group map.
		reportClasses.put("Accounting entries for a category", CategoryAccountingReport.class);
		reportClasses.put("Accounting entries for a category for a tenant", AccountEntriesForCategoryTenantReport.class);
		reportClasses.put("Accounting entries for a building", AccountEntriesForBuildingReport.class);
		reportClasses.put("Accounting entries grouped by unit for one building", BuildingUnitEntriesReport.class);
		reportClasses.put("Accounting entries grouped by category for one building", BuildingCategoryEntriesReport.class);
		reportClasses.put("Accounting entries grouped by tenant", TenantEntriesReport.class);
		reportClasses.put("Accounting entries grouped by category for one building unit", UnitCategoryEntriesReport.class);
		// Go by the label, not the class name: "Expenses grouped by unit for one building" maps to
		// BuildingUnitExpensesReport, while "Expenses for a building unit" maps to
		// BuildingUnitExpensesReport2.
		reportClasses.put("Expenses grouped by category for one building", BuildingExpensesByCategoryReport.class);
		reportClasses.put("Expenses grouped by tenant", ExpensesByTenantReport.class);
		reportClasses.put("Expenses grouped by category for one building unit", BuildingUnitExpensesByCategoryReport.class);
		reportClasses.put("Expenses for a building unit", BuildingUnitExpensesReport2.class);
		reportClasses.put("Expenses for a tenant", TenantExpensesReport.class);
		// This key comes from AllEntriesExpensesReport.DEFAULT_TITLE, so that constant sets its
		// text, and group E keys the same report by the same constant.
		reportClasses.put(AllEntriesExpensesReport.DEFAULT_TITLE, AllEntriesExpensesReport.class);
		reportClasses.put("Expenses for an account", AccountExpensesReport.class);
		// Expense groupings by account, category and building each have separate classes.
		// ExpensesByBuildingForLandlordReport and ExpensesByBuildingForLandlordPercentReport
		// differ only by the % owned adjustment named in their labels.
		reportClasses.put("Expenses grouped by account", ExpensesByAccountReport.class);
		reportClasses.put("Expenses for a landlord", LandlordExpensesReport.class);
		reportClasses.put("Expenses for a landlord (adjusted for % owned)", LandlordExpensesPercentOwnedReport.class);
		reportClasses.put("Expenses grouped by category for one landlord (adjusted for % owned)", LandlordExpensesByCategoryPercentOwnedReport.class);
		reportClasses.put("Expenses grouped by building for one landlord (adjusted for % owned)", ExpensesByBuildingForLandlordPercentReport.class);
		reportClasses.put("Expenses grouped by building for one landlord", ExpensesByBuildingForLandlordReport.class);
		reportClasses.put("Expenses grouped by category for one landlord", LandlordExpensesByCategoryReport.class);
		reportClasses.put("Expenses grouped by category for one account", ExpensesByCategoryForAccountReport.class);
		reportClasses.put("Expenses grouped by categories", ExpensesByCategoryReport.class);
		reportClasses.put("Expenses grouped by unit for one building", BuildingUnitExpensesReport.class);
		reportClasses.put("Expenses for a building", BuildingExpensesReport.class);
		// Here too the label decides: "Revenues for a landlord" maps to RevenuesForLandlordReport,
		// whereas "Revenues for a landlord (adjusted for % owned)" maps to LandlordRevenuesReport.
		reportClasses.put("Revenues grouped by category for one account", RevenuesByCategoryForAccountReport.class);
		reportClasses.put("Revenues for a building unit", BuildingUnitRevenuesReport.class);
		reportClasses.put("Revenues grouped by category for one building unit", RevenuesByCategoryForBuildingUnitReport.class);
		reportClasses.put("Revenues grouped by tenant", RevenuesByTenantReport.class);
		reportClasses.put("Revenues grouped by account", GroupedRevenuesReport.class);
		reportClasses.put("Revenues for an account", RevenuesForAccountReport.class);
		// "All accounting revenue entries" maps to AllRevenueEntriesReport, the revenue
		// counterpart of the constant-keyed AllEntriesExpensesReport entry above.
		reportClasses.put("All accounting revenue entries", AllRevenueEntriesReport.class);
		reportClasses.put("Revenues for a landlord", RevenuesForLandlordReport.class);
		reportClasses.put("Revenues for a landlord (adjusted for % owned)", LandlordRevenuesReport.class);
		reportClasses.put("Revenues grouped by category for one landlord", RevenuesByCategoryForLandlordReport.class);
		reportClasses.put("Revenues grouped by category for one landlord (adjusted for % owned)", RevenuesByCategoryForLandlordPctOwnedReport.class);
		reportClasses.put("Revenues grouped by building for one landlord", RevenuesByBuildingForLandlordReport.class);
		reportClasses.put("Revenues grouped by building for one landlord (adjusted for % owned)", RevenuesByBuildingForLandlordPctOwnedReport.class);
		reportClasses.put("Revenues grouped by categories", RevenuesByCategoryReport.class);
		reportClasses.put("Revenues for a building", RevenuesForBuildingReport.class);
		reportClasses.put("Revenues grouped by unit for one building", RevenuesByUnitForBuildingReport.class);
		reportClasses.put("Revenues grouped by category for one building", RevenuesByCategoryForBuildingReport.class);
		reportClasses.put("Revenues for a tenant", TenantRevenuesReport.class);
		// Group E puts the account and category lists in the opposite order, which makes no
		// difference in a HashMap.
		reportClasses.put("List all accounts", AccountListReport.class);
		reportClasses.put("List all categories", CategoryListReport.class);
		// These eleven cashflow entries are the same pairs, in the same order, as
		// CashflowReportMenu.createReportClasses. Only the by-tenant label is a literal; the rest
		// read constants from their report classes, so their text changes with those constants.
		reportClasses.put(BuildingCashflowReport.TITLE, BuildingCashflowReport.class);
		reportClasses.put(CashflowByBuildingReport.title, CashflowByBuildingReport.class);
		reportClasses.put(CashflowByUnitForBuildingReport.title, CashflowByUnitForBuildingReport.class);
		reportClasses.put(CashflowForUnitReport.unitReportTitle, CashflowForUnitReport.class);
		reportClasses.put(CashflowReport.title, CashflowReport.class);
		reportClasses.put(TenantCashflowReport.TITLE, TenantCashflowReport.class);
		reportClasses.put(AccountCashflowReport.TITLE, AccountCashflowReport.class);
		reportClasses.put("Cashflow grouped by tenant", CashflowByTenantReport.class);
		reportClasses.put(CashflowByAccountReport.TITLE, CashflowByAccountReport.class);
		reportClasses.put(CashflowByBuildingForLandlordReport.TITLE, CashflowByBuildingForLandlordReport.class);
		reportClasses.put(LandlordCashflowReport.TITLE, LandlordCashflowReport.class);
		// Late-entry labels mix literals with TITLE and title constants, and "Late rents" is also
		// put into groups D, G and E with the same class.
		reportClasses.put("Late rents", LateRentsReport.class);
		reportClasses.put("Late accounting entries for a category", LateEntriesCategoryReport.class);
		reportClasses.put(LateEntriesReport.title, LateEntriesReport.class);
		reportClasses.put("Late accounting entries for a building", LateEntriesBuildingReport.class);
		reportClasses.put("Late accounting entries for a tenant", LateEntriesTenantReport.class);
		reportClasses.put("Late accounting entries for an account", LateAccountReport.class);
		reportClasses.put(LateEntriesByCategoryReport.TITLE, LateEntriesByCategoryReport.class);
		// LateTenantAccountingReport is keyed by its TITLE constant and is in no group map, unlike
		// the literal-keyed "Late accounting entries for a tenant" entry, which group D also
		// carries.
		reportClasses.put(LateTenantAccountingReport.TITLE, LateTenantAccountingReport.class);
		reportClasses.put(LateEntriesByBuildingReport.TITLE, LateEntriesByBuildingReport.class);
		reportClasses.put("Late accounting entries grouped by units for one building", LateUnitsForBuildingReport.class);
		// Group G also carries these two one-landlord late-entry reports under exactly the same
		// spelling, including the plural "buildings".
		reportClasses.put("Late accounting entries for a landlord", LateEntriesLandlordReport.class);
		reportClasses.put("Late accounting entries grouped by buildings for one landlord", LateEntriesByLandlordReport.class);
		reportClasses.put("List of security deposits grouped by building for one landlord", SecurityDepositByBuildingForLandlordReport.class);
		reportClasses.put("List of security deposits", SecurityDepositReport.class);
		reportClasses.put("List of security deposits for one building", SecurityDepositForBuildingReport.class);
		reportClasses.put("List of security deposits grouped by building", SecurityDepositByBuildingReport.class);
		// "grouped by building for one landlord" goes to TenantListByBuildingReport2 and the plain
		// grouped list goes to TenantListByBuildingReport, so the numeric suffix, not the base
		// name, tells them apart.
		reportClasses.put("List all tenants grouped by building for one landlord", TenantListByBuildingReport2.class);
		reportClasses.put("List all tenants grouped by building", TenantListByBuildingReport.class);
		reportClasses.put("List all tenants", AllTenantsReport.class);
		reportClasses.put("List all tenants for one building", TenantsByBuildingReport.class);
		// The vendor list here and the contact list below are in no group map.
		reportClasses.put("List all vendors", VendorListReport.class);
		reportClasses.put("List all buildings for one landlord", BuildingListForLandlordReport.class);
		// This literal is the same text as BuildingListReport.TITLE; BuildingReportMenu and group
		// E also repeat it as literals.
		reportClasses.put("List all buildings", BuildingListReport.class);
		reportClasses.put("List all units for a building", BuildingUnitsReport.class);
		reportClasses.put("List all contacts", ContactListReport.class);
		// Vacancy, lease-expiration and rent-roll reports each come in four scopes: one landlord
		// grouped by building, grouped by building, one building, and all.
		reportClasses.put("List of vacancies grouped by building for one landlord", VacancyByBuildingForLandlordReport.class);
		reportClasses.put("List of vacancies grouped by building", VacancyByBuildingReport.class);
		reportClasses.put("List of vacancies for one building", VacancyForBuildingReport.class);
		reportClasses.put("List of vacancies", VacancyReport.class);
		reportClasses.put("List of expiring leases grouped by building for one landlord", LeaseExpirationByBuildingForLandlordReport.class);
		reportClasses.put("List of expiring leases", LeaseExpirationReport.class);
		reportClasses.put("List of expiring leases grouped by building", LeaseExpirationByBuildingReport.class);
		reportClasses.put("List of expiring leases for a building", ExpiringLeasesForBuildingReport.class);
		// The one-landlord rent roll is the only rent-roll report that appears in a group map,
		// namely group G.
		reportClasses.put("Rent roll grouped by building for a landlord", RentRollByBuildingForLandlordReport.class);
		reportClasses.put("Rent roll grouped by building", RentRollByBuildingReport.class);
		reportClasses.put("Rent roll for a building", RentRollForBuildingReport.class);
		reportClasses.put("Rent roll", RentRollReport.class);
		// Invoices and receipts each come in three scopes: all, one tenant and one landlord. Only
		// the tenant variants are also in group D.
		reportClasses.put("List all invoices", AllInvoicesReport.class);
		reportClasses.put("List all invoices for one tenant", TenantInvoiceReport.class);
		reportClasses.put("List all invoices for one landlord", LandlordInvoiceReport.class);
		reportClasses.put("List all receipts for one landlord", LandlordReceiptsReport.class);
		reportClasses.put("List all receipts for one tenant", TenantReceiptsReport.class);
		reportClasses.put("List all receipts", AllReceiptsReport.class);
		// Group D repeats the single-target work-order reports (one building unit, vendor, tenant
		// or building). BuildingReportMenu also carries the one-building report and the
		// grouped-by-building report.
		reportClasses.put("List all workorders for one building unit", WorkorderForBuildingUnitReport.class);
		reportClasses.put("List all workorders for one vendor", WorkorderForVendorReport.class);
		reportClasses.put("List all workorders grouped by vendor", WorkorderByVendorReport.class);
		reportClasses.put("List all workorders grouped by building unit for one building", WorkorderByBuildingUnitReport.class);
		reportClasses.put("List all workorders for one tenant", WorkorderForTenantReport.class);
		reportClasses.put("List all workorders grouped by tenant", WorkorderByTenantReport.class);
		reportClasses.put("List all workorders", WorkorderReport.class);
		reportClasses.put("List all workorders for one building", WorkorderForBuildingReport.class);
		reportClasses.put("List all workorders grouped by building", WorkorderByBuildingReport.class);
		// The check reports appear only in this map; no group map lists them.
		reportClasses.put("Checks for Tenant", TenantChecksReport.class);
		reportClasses.put("Checks for Landlord", CheckForLandlordReport.class);
		reportClasses.put("Checks for Management", CheckForManagementReport.class);
		reportClasses.put("Checks for Vendor", VendorChecksReport.class);
		reportClasses.put("Checks for Account", CheckForAccountReport.class);
		reportClasses.put("Checks All", CheckForAllReport.class);
		reportClasses.put("Checks grouped by Tenant", CheckByTenantReport.class);
		reportClasses.put("Checks grouped by Landlord", CheckByLandlordReport.class);
		reportClasses.put("Checks grouped by Vendor", CheckByVendorReport.class);
		reportClasses.put("Checks grouped by Account", CheckByAccountReport.class);
		// Profit and loss comes in three scopes. The unscoped and building reports also go to
		// group E, and the landlord report goes to group G.
		reportClasses.put("Profit & loss", ProfitLossReport.class);
		reportClasses.put("Profit & loss for building", BuildingProfitLossReport.class);
		reportClasses.put("Profit & loss for a landlord", LandlordProfitLossReport.class);
		// Like the checks, the mailing-label reports are in no group map.
		reportClasses.put("Mailing labels for tenants", MailingLabelsForTenantsReport.class);
		reportClasses.put("Mailing labels for tenants for building", MailingLabelsForBuildingReport.class);
		reportClasses.put("Mailing labels for landlords", MailingLabelsReport.class);
		// The vendor-grouped entries split by scope: group E repeats the all-entries report and
		// group G repeats the one-landlord report.
		reportClasses.put("Accounting entries grouped by vendor", AccountEntriesByVendorReport.class);
		reportClasses.put("Accounting entries grouped by vendor for one landlord", VendorEntriesReport.class);
		return reportClasses;
	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> getGroupDReports() {
		// Group D holds eleven entries covering one tenant, one building, one building unit or one
		// vendor, plus "Late rents". Each pair is copied from createReportClasses, so a renamed
		// label must be changed in both places.
		HashMap<String, Class<? extends ReportDefinition>> groupDReportClasses = new HashMap<String, Class<? extends ReportDefinition>>();
		groupDReportClasses.put("Revenues for a tenant", TenantRevenuesReport.class);
		groupDReportClasses.put("Late rents", LateRentsReport.class);
		groupDReportClasses.put("Late accounting entries for a tenant", LateEntriesTenantReport.class);
		groupDReportClasses.put("List all tenants for one building", TenantsByBuildingReport.class);
		groupDReportClasses.put("List all units for a building", BuildingUnitsReport.class);
		groupDReportClasses.put("List all invoices for one tenant", TenantInvoiceReport.class);
		groupDReportClasses.put("List all receipts for one tenant", TenantReceiptsReport.class);
		groupDReportClasses.put("List all workorders for one tenant", WorkorderForTenantReport.class);
		groupDReportClasses.put("List all workorders for one vendor", WorkorderForVendorReport.class);
		groupDReportClasses.put("List all workorders for one building", WorkorderForBuildingReport.class);
		groupDReportClasses.put("List all workorders for one building unit", WorkorderForBuildingUnitReport.class);
		return groupDReportClasses;
	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> getGroupGReports() {
		// Group G holds twenty-two entries: landlord-scoped reports, none of them a % owned
		// variant, plus "Late rents". Every pair is also in createReportClasses with the same
		// text.
		HashMap<String, Class<? extends ReportDefinition>> groupGReportClasses = new HashMap<String, Class<? extends ReportDefinition>>();
		// Accounting, expense and revenue reports for one landlord, each in its unadjusted form.
		groupGReportClasses.put("Accounting entries for a landlord", LandlordAccountingReport.class);
		groupGReportClasses.put("Accounting entries grouped by category for one landlord", LandlordCategoryEntriesReport.class);
		groupGReportClasses.put("Accounting entries grouped by building for one landlord", LandlordBuildingEntriesReport.class);
		groupGReportClasses.put("Accounting entries for a category for a landlord", AccountEntriesForCategoryLandlordReport.class);
		groupGReportClasses.put("Expenses for a landlord", LandlordExpensesReport.class);
		groupGReportClasses.put("Expenses grouped by building for one landlord", ExpensesByBuildingForLandlordReport.class);
		groupGReportClasses.put("Expenses grouped by category for one landlord", LandlordExpensesByCategoryReport.class);
		groupGReportClasses.put("Revenues for a landlord", RevenuesForLandlordReport.class);
		groupGReportClasses.put("Revenues grouped by category for one landlord", RevenuesByCategoryForLandlordReport.class);
		groupGReportClasses.put("Revenues grouped by building for one landlord", RevenuesByBuildingForLandlordReport.class);
		// Keyed by LandlordCashflowReport.TITLE, the only constant-based key in this map, so its
		// text follows that constant.
		groupGReportClasses.put(LandlordCashflowReport.TITLE, LandlordCashflowReport.class);

		// "Late rents" is not landlord-scoped by its label, yet this group includes it too.
		groupGReportClasses.put("Late rents", LateRentsReport.class);
		groupGReportClasses.put("Late accounting entries for a landlord", LateEntriesLandlordReport.class);
		groupGReportClasses.put("Late accounting entries grouped by buildings for one landlord", LateEntriesByLandlordReport.class);
		groupGReportClasses.put("List of security deposits grouped by building for one landlord", SecurityDepositByBuildingForLandlordReport.class);
		groupGReportClasses.put("List all tenants grouped by building for one landlord", TenantListByBuildingReport2.class);

		groupGReportClasses.put("List all buildings for one landlord", BuildingListForLandlordReport.class);
		groupGReportClasses.put("List of vacancies grouped by building for one landlord", VacancyByBuildingForLandlordReport.class);
		groupGReportClasses.put("List of expiring leases grouped by building for one landlord", LeaseExpirationByBuildingForLandlordReport.class);
		groupGReportClasses.put("Rent roll grouped by building for a landlord", RentRollByBuildingForLandlordReport.class);
		groupGReportClasses.put("Profit & loss for a landlord", LandlordProfitLossReport.class);
		groupGReportClasses.put("Accounting entries grouped by vendor for one landlord", VendorEntriesReport.class);
		return groupGReportClasses;
	}

	@Override
	protected HashMap<String, Class<? extends ReportDefinition>> getGroupEReports() {
		// Group E contains no report labelled for one landlord or for a tenant, and none with
		// "(adjusted for % owned)"; each of its pairs is also in createReportClasses with
		// identical text.
		HashMap<String, Class<? extends ReportDefinition>> groupEReports = new HashMap<String, Class<? extends ReportDefinition>>();
		groupEReports.put("Accounting entries for a building unit", BuildingUnitAccountingReport.class);
		groupEReports.put("Accounting entries for an account", AccountEntriesForAccountReport.class);
		groupEReports.put("Accounting entries for a vendor", VendorAccountingReport.class);
		groupEReports.put("All Accounting entries", AllAccountingReport.class);
		groupEReports.put("Accounting entries grouped by account", AccountEntryByAccountReport.class);
		groupEReports.put("Accounting entries grouped by categories", CategoryTotalsReport.class);
		groupEReports.put("Accounting entries grouped by category for one account", AccountCategoryEntriesReport.class);

		groupEReports.put("Accounting entries for a category", CategoryAccountingReport.class);
		groupEReports.put("Accounting entries for a building", AccountEntriesForBuildingReport.class);
		groupEReports.put("Accounting entries grouped by unit for one building", BuildingUnitEntriesReport.class);
		groupEReports.put("Accounting entries grouped by category for one building", BuildingCategoryEntriesReport.class);
		groupEReports.put("Accounting entries grouped by tenant", TenantEntriesReport.class);
		groupEReports.put("Accounting entries grouped by category for one building unit", UnitCategoryEntriesReport.class);

		// Every one-building and building-unit expense and revenue report from createReportClasses
		// is repeated in this group.
		groupEReports.put("Expenses grouped by category for one building", BuildingExpensesByCategoryReport.class);
		groupEReports.put("Expenses grouped by category for one building unit", BuildingUnitExpensesByCategoryReport.class);
		groupEReports.put("Expenses for a building unit", BuildingUnitExpensesReport2.class);
		groupEReports.put(AllEntriesExpensesReport.DEFAULT_TITLE, AllEntriesExpensesReport.class);
		groupEReports.put("Expenses for an account", AccountExpensesReport.class);
		groupEReports.put("Expenses grouped by account", ExpensesByAccountReport.class);
		groupEReports.put("Expenses grouped by category for one account", ExpensesByCategoryForAccountReport.class);
		groupEReports.put("Expenses grouped by categories", ExpensesByCategoryReport.class);
		groupEReports.put("Expenses grouped by unit for one building", BuildingUnitExpensesReport.class);
		groupEReports.put("Expenses for a building", BuildingExpensesReport.class);
		groupEReports.put("Revenues grouped by category for one account", RevenuesByCategoryForAccountReport.class);
		groupEReports.put("Revenues for a building unit", BuildingUnitRevenuesReport.class);
		groupEReports.put("Revenues grouped by category for one building unit", RevenuesByCategoryForBuildingUnitReport.class);
		groupEReports.put("Revenues grouped by account", GroupedRevenuesReport.class);
		groupEReports.put("Revenues for an account", RevenuesForAccountReport.class);
		groupEReports.put("All accounting revenue entries", AllRevenueEntriesReport.class);

		groupEReports.put("Revenues grouped by categories", RevenuesByCategoryReport.class);
		groupEReports.put("Revenues for a building", RevenuesForBuildingReport.class);
		groupEReports.put("Revenues grouped by unit for one building", RevenuesByUnitForBuildingReport.class);
		groupEReports.put("Revenues grouped by category for one building", RevenuesByCategoryForBuildingReport.class);
		groupEReports.put("List all categories", CategoryListReport.class);
		groupEReports.put("List all accounts", AccountListReport.class);

		// Only two of the eleven cashflow reports are in this group, both keyed by constants from
		// their own classes.
		groupEReports.put(BuildingCashflowReport.TITLE, BuildingCashflowReport.class);
		groupEReports.put(CashflowReport.title, CashflowReport.class);

		// "Late rents" is the only label that appears in all three of groups D, G and E.
		groupEReports.put("Late rents", LateRentsReport.class);
		groupEReports.put("Late accounting entries for a category", LateEntriesCategoryReport.class);
		groupEReports.put(LateEntriesReport.title, LateEntriesReport.class);
		groupEReports.put("Late accounting entries for a building", LateEntriesBuildingReport.class);
		groupEReports.put("Late accounting entries for an account", LateAccountReport.class);
		groupEReports.put(LateEntriesByCategoryReport.TITLE, LateEntriesByCategoryReport.class);
		groupEReports.put(LateEntriesByBuildingReport.TITLE, LateEntriesByBuildingReport.class);
		groupEReports.put("List of security deposits", SecurityDepositReport.class);
		groupEReports.put("List of security deposits for one building", SecurityDepositForBuildingReport.class);
		groupEReports.put("List of security deposits grouped by building", SecurityDepositByBuildingReport.class);
		// The literal key here matches BuildingListReport.TITLE.
		groupEReports.put("List all buildings", BuildingListReport.class);
		groupEReports.put("List all units for a building", BuildingUnitsReport.class);
		groupEReports.put("Profit & loss", ProfitLossReport.class);
		groupEReports.put("Profit & loss for building", BuildingProfitLossReport.class);
		groupEReports.put("Accounting entries grouped by vendor", AccountEntriesByVendorReport.class);
		return groupEReports;
	}

}
