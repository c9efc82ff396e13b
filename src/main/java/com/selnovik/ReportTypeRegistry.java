/*
 * Builds the lookup from a report's display title to the ReportDefinition subclass that produces
 * it, as the ReportPanel subclass used here. The constructor only hands the context up, and
 * createReportClasses fills and returns a fresh HashMap on every call without storing it in a
 * field. Most keys are string literals. Some are read from the report classes' own title
 * constants, such as ExpensesByAccountReport.title, which is "Expenses grouped by account". A
 * title and its "(adjusted for % owned)" variant are always separate keys that map to separate
 * classes.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.util.HashMap;

/**
 * Maps each report's display name to the class that builds it.
 */
public class ReportTypeRegistry extends ReportPanel
{


    /**
     * Only passes the context to ReportPanel; this class keeps no state of its own.
     */
    public ReportTypeRegistry(UiContext context)
    {
        super(context);
    }

    /**
     * Each call makes a new map, so a caller that adds or removes entries does not change what the
     * next call returns.
     */
    protected HashMap<String, Class<? extends ReportDefinition>> createReportClasses()
    {
        // Keys are exact, case-sensitive strings. A second put with the same key silently replaces
        // the first, so every title must be unique. A typo creates a separate entry rather than an
        // error. A HashMap keeps no insertion order, so the grouping below means nothing once the
        // map is built.
        HashMap<String, Class<? extends ReportDefinition>> classes = new HashMap<String, Class<? extends ReportDefinition>>();
        classes.put("Accounting entries for a building unit", BuildingUnitAccountingReport.class);
        classes.put("Accounting entries for a tenant", TenantAccountingReport.class);
        classes.put("Accounting entries for an account", AccountEntriesForAccountReport.class);
        classes.put("Accounting entries for a vendor", VendorAccountingReport.class);
        classes.put("All Accounting entries", AllAccountingReport.class);
        // AccountEntryByAccountReport is also the superclass of ExpensesByAccountReport,
        // registered further down. Changes to its shared behaviour reach both titles.
        classes.put("Accounting entries grouped by account", AccountEntryByAccountReport.class);

        classes.put("Accounting entries grouped by categories", CategoryTotalsReport.class);
        // AccountCategoryEntriesReport is the base of ExpensesByCategoryForAccountReport, which
        // overrides its name, template, renderer, data load and pie chart, and turns sorting off.
        classes.put("Accounting entries grouped by category for one account", AccountCategoryEntriesReport.class);


        classes.put("Accounting entries for a landlord", LandlordAccountingReport.class);
        classes.put("Accounting entries grouped by category for one landlord", LandlordCategoryEntriesReport.class);
        classes.put("Accounting entries grouped by building for one landlord", LandlordBuildingEntriesReport.class);

        // The "(adjusted for % owned)" titles are distinct keys that map to separate classes from
        // their unadjusted versions.
        classes.put("Accounting entries for a landlord (adjusted for % owned)", LandlordPercentageReport.class);
        // The unadjusted title two lines up contains the same words and differs only by the
        // suffix. Both keys must keep their exact spelling to stay apart.
        classes.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", PercentageOwnedLandlordCategoryEntriesReport.class);
        classes.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", LandlordBuildingPercentEntriesReport.class);
        classes.put("Accounting entries for a category for a landlord", AccountEntriesForCategoryLandlordReport.class);


        // Category reports
        classes.put("Accounting entries for a category", CategoryAccountingReport.class);
        classes.put("Accounting entries for a category for a tenant", AccountEntriesForCategoryTenantReport.class);

        classes.put("Accounting entries for a building", AccountEntriesForBuildingReport.class);
        classes.put("Accounting entries grouped by unit for one building", BuildingUnitEntriesReport.class);
        classes.put("Accounting entries grouped by category for one building", BuildingCategoryEntriesReport.class);
        classes.put("Accounting entries grouped by tenant", TenantEntriesReport.class);
        classes.put("Accounting entries grouped by category for one building unit", UnitCategoryEntriesReport.class);

        classes.put("Expenses grouped by category for one building", BuildingExpensesByCategoryReport.class);
        classes.put("Expenses grouped by tenant", ExpensesByTenantReport.class);
        classes.put("Expenses grouped by category for one building unit", BuildingUnitExpensesByCategoryReport.class);

        classes.put("Expenses for a building unit", BuildingUnitExpensesReport2.class);
        classes.put("Expenses for a tenant", TenantExpensesReport.class);
        // Keys taken from a class constant stay equal to that report's own title. Editing a
        // literal key here does not change the name a report gives itself.
        classes.put(AllEntriesExpensesReport.DEFAULT_TITLE, AllEntriesExpensesReport.class);
        // "Expenses for an account" is a plain list key. The grouped version is the constant-based
        // key on the next line.
        classes.put("Expenses for an account", AccountExpensesReport.class);
        // The key resolves to "Expenses grouped by account", the same string that getReportName
        // returns for this class.
        classes.put(ExpensesByAccountReport.title, ExpensesByAccountReport.class);

        classes.put("Expenses for a landlord", LandlordExpensesReport.class);

        classes.put("Expenses for a landlord (adjusted for % owned)", LandlordExpensesPercentOwnedReport.class);
        classes.put("Expenses grouped by category for one landlord (adjusted for % owned)", LandlordExpensesByCategoryPercentOwnedReport.class);
        // Resolves to "Expenses grouped by building for one landlord (adjusted for % owned)". It
        // differs from the next key only by that suffix. This class uses a signed renderer and
        // charts with the final pie argument true.
        classes.put(ExpensesByBuildingForLandlordPercentReport.title, ExpensesByBuildingForLandlordPercentReport.class);

        // The unadjusted building report. It uses a TotalAmountCellRenderer, an eight-column table
        // and a pie chart built with false as the last argument.
        classes.put(ExpensesByBuildingForLandlordReport.title, ExpensesByBuildingForLandlordReport.class);
        classes.put("Expenses grouped by category for one landlord", LandlordExpensesByCategoryReport.class);

        // Resolves to "Expenses grouped by category for one account". The class filters by
        // getFilterId within the start and end dates.
        classes.put(ExpensesByCategoryForAccountReport.title, ExpensesByCategoryForAccountReport.class);
        classes.put("Expenses grouped by categories", ExpensesByCategoryReport.class);

        classes.put("Expenses grouped by unit for one building", BuildingUnitExpensesReport.class);
        classes.put("Expenses for a building", BuildingExpensesReport.class);


        classes.put("Revenues grouped by category for one account", RevenuesByCategoryForAccountReport.class);
        classes.put("Revenues for a building unit", BuildingUnitRevenuesReport.class);
        classes.put("Revenues grouped by category for one building unit", RevenuesByCategoryForBuildingUnitReport.class);
        classes.put("Revenues grouped by tenant", RevenuesByTenantReport.class);
        classes.put("Revenues grouped by account", GroupedRevenuesReport.class);
        classes.put("Revenues for an account", RevenuesForAccountReport.class);
        classes.put("All accounting revenue entries", AllRevenueEntriesReport.class);


        classes.put("Revenues for a landlord", RevenuesForLandlordReport.class);
        classes.put("Revenues for a landlord (adjusted for % owned)", LandlordRevenuesReport.class);
        classes.put("Revenues grouped by category for one landlord", RevenuesByCategoryForLandlordReport.class);
        classes.put("Revenues grouped by category for one landlord (adjusted for % owned)", RevenuesByCategoryForLandlordPctOwnedReport.class);
        classes.put("Revenues grouped by building for one landlord", RevenuesByBuildingForLandlordReport.class);
        classes.put("Revenues grouped by building for one landlord (adjusted for % owned)", RevenuesByBuildingForLandlordPctOwnedReport.class);


        classes.put("Revenues grouped by categories", RevenuesByCategoryReport.class);
        classes.put("Revenues for a building", RevenuesForBuildingReport.class);
        classes.put("Revenues grouped by unit for one building", RevenuesByUnitForBuildingReport.class);
        classes.put("Revenues grouped by category for one building", RevenuesByCategoryForBuildingReport.class);
        classes.put("Revenues for a tenant", TenantRevenuesReport.class);

        // Resolves to "List all accounts". This report's createReport reads sortableModel, which
        // only createTableModel assigns, so the table must be loaded before printing.
        classes.put(AccountListReport.title, AccountListReport.class);
        // Resolves to "List all categories". It is built like the account list but takes its rows
        // from TableProvider rather than TableSource.
        classes.put(CategoryListReport.title, CategoryListReport.class);

        classes.put("Late rents", LateRentsReport.class);
        classes.put("Late accounting entries for a category", LateEntriesCategoryReport.class);
        // The late-entry reports below mostly use their own title constants as keys.
        // LateTenantAccountingReport.TITLE is not final, and its value is read once, when this map
        // is built.
        classes.put(LateEntriesReport.title, LateEntriesReport.class);
        // Like the other literal late-entry keys, this one must not collide with a constant-based
        // title such as LateAccountReport.TITLE, "Late accounting entries for an account".
        classes.put("Late accounting entries for a building", LateEntriesBuildingReport.class);
        classes.put("Late accounting entries for a tenant", LateEntriesTenantReport.class);
        // LateAccountReport extends LateEntriesReport, which is registered under its own title
        // just above. Both classes are reachable under different keys.
        classes.put(LateAccountReport.TITLE, LateAccountReport.class);

        classes.put(LateEntriesByCategoryReport.TITLE, LateEntriesByCategoryReport.class);
        // If TITLE is reassigned after this map is built, the key here keeps the old text while
        // getReportName returns the new one.
        classes.put(LateTenantAccountingReport.TITLE, LateTenantAccountingReport.class);
        classes.put(LateEntriesByBuildingReport.TITLE, LateEntriesByBuildingReport.class);
        // Resolves to "Late accounting entries grouped by units for one building". Its
        // createReport returns null when no building is selected.
        classes.put(LateUnitsForBuildingReport.TITLE, LateUnitsForBuildingReport.class);
        classes.put("Late accounting entries for a landlord", LateEntriesLandlordReport.class);
        classes.put("Late accounting entries grouped by buildings for one landlord", LateEntriesByLandlordReport.class);

        // The check titles capitalise their nouns. Because keys are case-sensitive, they must be
        // matched exactly as written.
        classes.put("Checks for Tenant", TenantChecksReport.class);
        // "Checks for Landlord" with a capital L is a different key from "checks for landlord".
        classes.put("Checks for Landlord", CheckForLandlordReport.class);
        classes.put("Checks for Management", CheckForManagementReport.class);
        classes.put("Checks for Vendor", VendorChecksReport.class);
        classes.put("Checks for Account", CheckForAccountReport.class);
        // The word order is "Checks All", not "All Checks". Only the exact text matches.
        classes.put("Checks All", CheckForAllReport.class);
        classes.put("Checks grouped by Tenant", CheckByTenantReport.class);
        classes.put("Checks grouped by Landlord", CheckByLandlordReport.class);
        classes.put("Checks grouped by Vendor", CheckByVendorReport.class);
        classes.put("Checks grouped by Account", CheckByAccountReport.class);
        
        // The "&" is part of the key text.
        classes.put("Profit & loss", ProfitLossReport.class);
        // The literal text "Profit & loss for building" has no "a", unlike "Profit & loss for a
        // landlord" on the next line.
        classes.put("Profit & loss for building", BuildingProfitLossReport.class);
        classes.put("Profit & loss for a landlord", LandlordProfitLossReport.class);
        classes.put("Accounting entries grouped by vendor", AccountEntriesByVendorReport.class);
        // This key and the one above differ only by " for one landlord", and they map to different
        // classes.
        classes.put("Accounting entries grouped by vendor for one landlord", VendorEntriesReport.class);
        // The returned map belongs to the caller. Nothing here keeps a reference to it.
        return classes;
    }
}
