/*
 * Holds the display titles for reports as public static final String fields, one per report,
 * grouped by report family such as accounting, expenses and revenues, landlord totals, late
 * entries, cashflow, workorders, listings, checks, profit and loss, and mailing labels. The class
 * has no instance state, and nothing here reads or chooses between the fields, so calling code
 * picks a title by field name. The one method, defaultTitle, gives a fallback title when none is
 * saved, and it does not look at any of the fields.
 */
package com.selnovik;

/**
 * Display titles for reports. Each is a compile-time constant, so classes that use one get the
 * text inlined. Changing a value means recompiling those classes.
 */
public class ReportTitles {
    /**
     * Calling code refers to a title by its field name, so renaming a field breaks those callers
     * at compile time. Changing only the quoted text changes what is displayed, once the callers
     * are recompiled.
     */
    public final static String accountingByCategory = "Accounting entries for a category";
    /**
     * Expense and revenue titles come in pairs with the same wording shape, differing only in the
     * first word.
     */
    public final static String expensesByCategories = "Expenses grouped by categories";
    public final static String revenuesByCategories = "Revenues grouped by categories";
    /**
     * Building titles are scoped to a single building, and the BuildingUnit variants that follow
     * narrow the scope to one unit.
     */
    public final static String expensesForBuilding = "Expenses for a building";
    public final static String revenuesForBuilding = "Revenues for a building";
    public final static String accountingForBuilding = "Accounting entries for a building";
    public final static String expensesForBuildingUnit = "Expenses for a building unit";
    public final static String revenuesForBuildingUnit = "Revenues for a building unit";
    public final static String accountingForBuildingUnit = "Accounting entries for a building unit";
    /**
     * Tenant-scoped titles; of the vendor titles in this group, only the accounting one exists
     * here.
     */
    public final static String expensesForTenant = "Expenses for a tenant";
    public final static String revenuesForTenant = "Revenues for a tenant";
    public final static String accountingForTenant = "Accounting entries for a tenant";
    public final static String accountingForVendor = "Accounting entries for a vendor";
    /**
     * These titles carry no scope, so they name reports over the whole data set: all entries, all
     * revenues, all expenses.
     */
    public final static String allAccounting = "All Accounting entries";
    public final static String allRevenues = "All accounting revenue entries";
    public final static String allExpenses = "All accounting expense entries";
    /**
     * "Grouped by" titles name reports that split their rows into sections, unlike the "for a"
     * titles, which filter to one item.
     */
    public final static String accountingByCategories = "Accounting entries grouped by categories";
    /**
     * These titles combine both ideas: one building selects the rows, and units or categories
     * group them.
     */
    public final static String expensesByUnitForBuilding = "Expenses grouped by unit for one building";
    public final static String revenuesByUnitForBuilding = "Revenues grouped by unit for one building";
    public final static String accountingByUnitForBuilding = "Accounting entries grouped by unit for one building";
    public final static String accountingByCategoryForBuilding = "Accounting entries grouped by category for one building";
    public final static String revenuesByCategoryForBuilding = "Revenues grouped by category for one building";
    public final static String expensesByCategoryForBuilding = "Expenses grouped by category for one building";
    /**
     * Same grouping by category, narrowed to one building unit instead of the whole building.
     */
    public final static String accountingByCategoryForBuildingUnit = "Accounting entries grouped by category for one building unit";
    public final static String revenuesByCategoryForBuildingUnit = "Revenues grouped by category for one building unit";
    public final static String expensesByCategoryForBuildingUnit = "Expenses grouped by category for one building unit";
    /**
     * Landlord titles; the grouped ones split one landlord's entries by category or by building.
     */
    public final static String accountingForLandlord = "Accounting entries for a landlord";
    public final static String accountingByCategoryForLandlord = "Accounting entries grouped by category for one landlord";
    public final static String accountingByBuildingForLandlord = "Accounting entries grouped by building for one landlord";
    /**
     * The "Adjusted" variants name reports scaled by the landlord's ownership percentage. Each
     * pairs with the unadjusted title of the same name.
     */
    public final static String accountingForLandlordAdjusted = "Accounting entries for a landlord (adjusted for % owned)";
    public final static String accountingByCategoryForLandlordAdjusted = "Accounting entries grouped by category for one landlord (adjusted for % owned)";
    public final static String accountingByBuildingForLandlordAdjusted = "Accounting entries grouped by building for one landlord (adjusted for % owned)";
    /**
     * Each revenue and expense landlord title is followed by its adjusted twin, so the two can be
     * kept in step when wording changes.
     */
    public final static String revenuesForLandlord = "Revenues for a landlord";
    public final static String revenuesForLandlordAdjusted = "Revenues for a landlord (adjusted for % owned)";
    public final static String revenuesByCategoryForLandlord = "Revenues grouped by category for one landlord";
    public final static String revenuesByCategoryForLandlordAdjusted = "Revenues grouped by category for one landlord (adjusted for % owned)";
    public final static String revenuesByBuildingForLandlord = "Revenues grouped by building for one landlord";
    public final static String revenuesByBuildingForLandlordAdjusted = "Revenues grouped by building for one landlord (adjusted for % owned)";
    public final static String expensesForLandlord = "Expenses for a landlord";
    public final static String expensesForLandlordAdjusted = "Expenses for a landlord (adjusted for % owned)";
    public final static String expensesByCategoryForLandlord = "Expenses grouped by category for one landlord";
    public final static String expensesByCategoryForLandlordAdjusted = "Expenses grouped by category for one landlord (adjusted for % owned)";
    /**
     * Here the adjusted title is listed before the unadjusted one; field order has no effect,
     * because each constant stands alone.
     */
    public final static String expensesByBuildingForLandlordAdjusted = "Expenses grouped by building for one landlord (adjusted for % owned)";
    public final static String expensesByBuildingForLandlord = "Expenses grouped by building for one landlord";
    /**
     * Late-entry titles.
     */
    public final static String lateAccounting = "Late accounting entries";
    /**
     * Late-entry titles use the same scope wording as the plain accounting titles, with "Late"
     * prefixed.
     */
    public final static String lateAccountingForCategory = "Late accounting entries for a category";
    public final static String lateAccountingForBuilding = "Late accounting entries for a building";
    public final static String lateAccountingByCategory = "Late accounting entries grouped by category";
    public final static String lateAccountingForTenant = "Late accounting entries for a tenant";
    public final static String lateAccountingByTenant = "Late accounting entries grouped by tenant";
    public final static String lateAccountingByBuilding = "Late accounting entries grouped by building";
    public final static String lateAccountingByUnitForBuilding = "Late accounting entries grouped by units for one building";
    public final static String lateAccountingByBuildingForLandlord = "Late accounting entries grouped by buildings for one landlord";
    public final static String lateAccountingForLandlord = "Late accounting entries for a landlord";
    /**
     * Unlike the titles above, this one says "rents" rather than "accounting entries".
     */
    public final static String lateRents = "Late rents";
    /**
     * Cashflow titles, by scope.
     */
    public final static String cashflowForBuilding = "Cashflow for one building";
    /**
     * Cashflow titles cover building, unit, landlord and tenant scopes; the bare "Cashflow" below
     * is the unscoped one.
     */
    public final static String cashflowByBuilding = "Cashflow grouped by building";
    public final static String cashflowByUnitForBuilding = "Cashflow grouped by unit for one building";
    public final static String cashflowForBuildingUnit = "Cashflow for one building unit";
    public final static String cashflowByBuildingForLandlord = "Cashflow grouped by building for one landlord";
    public final static String cashflow = "Cashflow";
    public final static String cashflowForTenant = "Cashflow for one tenant";
    public final static String cashflowByTenant = "Cashflow grouped by tenant";
    public final static String cashflowForLandlord = "Cashflow for one landlord";
    /**
     * Workorder titles.
     */
    public final static String workordersForBuilding = "List all workorders for one building";
    /**
     * Workorder titles begin with "List all workorders", then add a scope or a grouping.
     */
    public final static String workordersByBuilding = "List all workorders grouped by building";
    public final static String workordersForTenant = "List all workorders for one tenant";
    public final static String workordersByTenant = "List all workorders grouped by tenant";
    public final static String workordersForBuildingUnit = "List all workorders for one building unit";
    /**
     * Two levels here: one building selects the workorders, and its units group them.
     */
    public final static String workordersByUnitForBuilding = "List all workorders grouped by building unit for one building";
    public final static String workordersForVendor = "List all workorders for one vendor";
    public final static String workordersByVendor = "List all workorders grouped by vendor";
    public final static String allWorkorders = "List all workorders";
    /**
     * Vacancy, lease, invoice, deposit and listing titles.
     */
    public final static String vacancies = "List of vacancies";
    /**
     * Vacancy titles: unscoped, one building, grouped by building, and grouped by building for a
     * landlord.
     */
    public final static String vacanciesForBuilding = "List of vacancies for one building";
    public final static String vacanciesByBuilding = "List of vacancies grouped by building";
    public final static String vacanciesByBuildingForLandlord = "List of vacancies grouped by building for one landlord";
    /**
     * Expiring-lease titles; the landlord-scoped variant appears further down with the deposits
     * one.
     */
    public final static String expiringLeasesByBuilding = "List of expiring leases grouped by building";
    public final static String expiringLeasesForBuilding = "List of expiring leases for a building";
    public final static String expiringLeases = "List of expiring leases";
    /**
     * Invoice and deposit titles, unscoped or scoped to a tenant, landlord or building.
     */
    public final static String allInvoices = "List all invoices";
    public final static String invoicesForTenant = "List all invoices for one tenant";
    public final static String invoicesForLandlord = "List all invoices for one landlord";
    public final static String depositsForBuilding = "List of security deposits for one building";
    public final static String depositsByBuilding = "List of security deposits grouped by building";
    public final static String deposits = "List of security deposits";
    /**
     * Plain listing titles for master data: categories, tenants, units, vendors and buildings.
     */
    public final static String allCategories = "List all categories";
    public final static String allTenants = "List all tenants";
    public final static String tenantsForBuilding = "List all tenants for one building";
    public final static String tenantsByBuildingForLandlord = "List all tenants grouped by building for one landlord";
    public final static String unitsForBuilding = "List all units for a building";
    public final static String allVendors = "List all vendors";
    public final static String buildingsForLandlord = "List all buildings for one landlord";
    public final static String allBuildings = "List all buildings";
    /**
     * Rent-roll titles follow the same unscoped, one-building, grouped and landlord pattern as the
     * vacancy titles.
     */
    public final static String rentRoll = "Rent roll";
    public final static String rentRollForBuilding = "Rent roll for a building";
    public final static String rentRollByBuilding = "Rent roll grouped by building";
    public final static String rentRollByBuildingForLandlord = "Rent roll grouped by building for a landlord";
    /**
     * Receipt titles mirror the invoice titles: all, one tenant, one landlord.
     */
    public final static String allReceipts = "List all receipts";
    public final static String receiptsForTenant = "List all receipts for one tenant";
    public final static String receiptsForLandlord = "List all receipts for one landlord";
    /**
     * Tenant groupings for accounting, expenses and revenues, as a set of three like the other
     * scopes.
     */
    public final static String accountingByTenant = "Accounting entries grouped by tenant";
    public final static String expensesByTenant = "Expenses grouped by tenant";
    public final static String revenuesByTenant = "Revenues grouped by tenant";
    /**
     * The account scope here groups one account's entries by category.
     */
    public final static String accountingByCategoryForAccount = "Accounting entries grouped by category for one account";
    public final static String expensesByCategoryForAccount = "Expenses grouped by category for one account";
    public final static String revenuesByCategoryForAccount = "Revenues grouped by category for one account";
    public final static String tenantsByBuilding = "List all tenants grouped by building";
    /**
     * These titles name two scopes at once: a category together with a landlord or a tenant.
     */
    public final static String accountingForCategoryForLandlord = "Accounting entries for a category for a landlord";
    public final static String accountingForCategoryForTenant = "Accounting entries for a category for a tenant";
    /**
     * Account titles repeat the building pattern of single-scope and grouped forms for accounting,
     * expenses, revenues, late entries and cashflow.
     */
    public final static String accountingForAccount = "Accounting entries for an account";
    public final static String expensesForAccount = "Expenses for an account";
    public final static String revenuesForAccount = "Revenues for an account";
    public final static String accountingByAccount = "Accounting entries grouped by account";
    public final static String expensesByAccount = "Expenses grouped by account";
    public final static String revenuesByAccount = "Revenues grouped by account";
    public final static String allAccounts = "List all accounts";
    public final static String lateAccountingForAccount = "Late accounting entries for an account";
    public final static String lateAccountingByAccount = "Late accounting entries grouped by account";
    public final static String cashflowForAccount = "Cashflow for one account";
    public final static String cashflowByAccount = "Cashflow grouped by account";
    /**
     * Landlord-scoped groupings for leases and deposits; together with those above, vacancies,
     * rent roll and leases each have a grouped-by-building-for-landlord title.
     */
    public final static String expiringLeasesByBuildingForLandlord = "List of expiring leases grouped by building for one landlord";
    public final static String depositsByBuildingForLandlord = "List of security deposits grouped by building for one landlord";
    /**
     * A listing title for contacts, with no scoped or grouped variants here.
     */
    public final static String allContacts = "List all contacts";
    /**
     * Check titles.
     */
    public final static String checksByAccount = "Checks grouped by account";
    public final static String checksByLandlord = "Checks grouped by landlord";
    public final static String checksByTenant = "Checks grouped by tenant";
    public final static String checksByVendor = "Checks grouped by vendor";
    /**
     * The unscoped check title; the "for" titles below pick one account, landlord, management,
     * tenant or vendor.
     */
    public final static String checks = "Checks";
    public final static String checksForAccount = "Checks for account";
    public final static String checksForLandlord = "Checks for a landlord";
    public final static String checksForManagement = "Checks for management";
    public final static String checksForTenant = "Checks for tenant";
    public final static String checksForVendor = "Checks for vendor";
    /**
     * Profit and loss titles, unscoped or for one building or landlord; the ampersand is literal
     * text in the string.
     */
    public final static String profitAndLoss = "Profit & loss";
    public final static String profitAndLossForBuilding = "Profit & loss for a building";
    public final static String profitAndLossForLandlord = "Profit & loss for a landlord";
    /**
     * Mailing-label titles for the two kinds of recipients named.
     */
    public final static String mailingLabelsForTenants = "Mailing labels for tenants";
    public final static String mailingLabelsForLandlords = "Mailing labels for landlords";
    /**
     * Vendor grouping titles, overall and for one landlord.
     */
    public final static String accountingByVendor = "Accounting entries grouped by vendor";
    public final static String accountingByVendorForLandlord = "Accounting entries grouped by vendor for one landlord";

    /**
     * With no title saved for a report, the report's own name is its title.
     */
    public static String defaultTitle(String reportName) {
        // The name comes back unchanged, with no trimming or lookup, so defaultTitle("Rent roll")
        // gives "Rent roll", and a null argument gives null.
        return reportName;
    }
}
