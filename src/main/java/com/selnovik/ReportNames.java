/*
 * Maps descriptive report titles to shorter default report names through one private static
 * HashMap. fillDefaultNames fills the map once from the static initializer when the class loads,
 * and getDefaultReportName only reads it afterwards; class initialization completes the fill
 * before any lookup. Many titles collapse onto a few names: for example, every Cashflow title
 * yields Cashflow. A title that is not a key yields the empty string, including one that differs
 * only in case. With assertions enabled, a non-blank unknown title raises AssertionError instead.
 */
package com.selnovik;

import java.util.HashMap;

/**
 * Holds only static members. With no declared constructor, Java supplies a public no-argument one,
 * but an instance has no state of its own and every caller shares the single map.
 */
public class ReportNames {

    /**
     * Maps a report's descriptive title to its default name. Keys must match exactly, including
     * case, articles and punctuation.
     */
    private static final HashMap<String, String> defaultNames = new HashMap<>();

    static {
        // This block must stay after the defaultNames declaration. Static initializers run in
        // textual order, so moving it earlier would hit a null map.
        fillDefaultNames();
    }

    /**
     * Many titles share one default name. A repeated key replaces its earlier entry, so each key
     * keeps its last value. The map is private and never changed after this fill, so every lookup
     * sees the full set.
     */
    private static void fillDefaultNames() {

        // Titles for one scope, such as category, building, unit or tenant, mostly follow a
        // pattern: the Accounting entries title maps to Accounting Entries, the Expenses title to
        // Accounting Expenses and the Revenues title to Accounting Revenues. For example, Revenues
        // for a building unit yields Accounting Revenues.
        defaultNames.put("Accounting entries for a category", "Accounting Entries");
        defaultNames.put("Expenses grouped by categories", "Accounting Expenses");
        defaultNames.put("Revenues grouped by categories", "Accounting Revenues");
        defaultNames.put("Expenses for a building", "Accounting Expenses");
        defaultNames.put("Revenues for a building", "Accounting Revenues");
        defaultNames.put("Accounting entries for a building", "Accounting Entries");
        defaultNames.put("Expenses for a building unit", "Accounting Expenses");
        defaultNames.put("Revenues for a building unit", "Accounting Revenues");
        defaultNames.put("Accounting entries for a building unit", "Accounting Entries");
        defaultNames.put("Expenses for a tenant", "Accounting Expenses");
        // This is the one revenue title mapped to Tenant Statement rather than to Accounting
        // Revenues.
        defaultNames.put("Revenues for a tenant", "Tenant Statement");
        defaultNames.put("Accounting entries for a tenant", "Accounting Entries");
        defaultNames.put("Accounting entries for a vendor", "Accounting Entries");
        // This key starts All Accounting with a capital A, unlike the two All accounting titles
        // below it. A lookup of All accounting entries in lower case therefore misses and returns
        // the empty string.
        defaultNames.put("All Accounting entries", "Accounting Entries");
        defaultNames.put("All accounting revenue entries", "Accounting Revenues");
        defaultNames.put("All accounting expense entries", "Accounting Expenses");
        defaultNames.put("Accounting entries grouped by categories", "Accounting Entries");
        defaultNames.put("Expenses grouped by unit for one building", "Accounting Expenses");
        defaultNames.put("Revenues grouped by unit for one building", "Accounting Revenues");
        defaultNames.put("Accounting entries grouped by unit for one building", "Accounting Entries");
        defaultNames.put("Accounting entries grouped by category for one building", "Accounting Entries");
        defaultNames.put("Revenues grouped by category for one building", "Accounting Revenues");
        defaultNames.put("Expenses grouped by category for one building", "Accounting Expenses");
        defaultNames.put("Accounting entries grouped by category for one building unit", "Accounting Entries");
        defaultNames.put("Revenues grouped by category for one building unit", "Accounting Revenues");
        defaultNames.put("Expenses grouped by category for one building unit", "Accounting Expenses");
        // In this landlord block, each title without the suffix has a twin ending in (adjusted for
        // % owned) that maps to the same name, so adding or dropping the suffix does not change
        // the default name. For example, Revenues for a landlord and its adjusted twin both yield
        // Accounting Revenues.
        defaultNames.put("Accounting entries for a landlord", "Accounting Entries");
        defaultNames.put("Accounting entries grouped by category for one landlord", "Accounting Entries");
        defaultNames.put("Accounting entries grouped by building for one landlord", "Accounting Entries");
        defaultNames.put("Accounting entries for a landlord (adjusted for % owned)", "Accounting Entries");
        defaultNames.put("Accounting entries grouped by category for one landlord (adjusted for % owned)", "Accounting Entries");
        defaultNames.put("Accounting entries grouped by building for one landlord (adjusted for % owned)", "Accounting Entries");
        defaultNames.put("Revenues for a landlord", "Accounting Revenues");
        defaultNames.put("Revenues for a landlord (adjusted for % owned)", "Accounting Revenues");
        defaultNames.put("Revenues grouped by category for one landlord", "Accounting Revenues");
        defaultNames.put("Revenues grouped by category for one landlord (adjusted for % owned)", "Accounting Revenues");
        defaultNames.put("Revenues grouped by building for one landlord", "Accounting Revenues");
        defaultNames.put("Revenues grouped by building for one landlord (adjusted for % owned)", "Accounting Revenues");
        defaultNames.put("Expenses for a landlord", "Accounting Expenses");
        defaultNames.put("Expenses for a landlord (adjusted for % owned)", "Accounting Expenses");
        defaultNames.put("Expenses grouped by category for one landlord", "Accounting Expenses");
        defaultNames.put("Expenses grouped by category for one landlord (adjusted for % owned)", "Accounting Expenses");
        defaultNames.put("Expenses grouped by building for one landlord (adjusted for % owned)", "Accounting Expenses");
        defaultNames.put("Expenses grouped by building for one landlord", "Accounting Expenses");
        // Every Late accounting entries title, whatever its scope or grouping, yields Late
        // Accounting Entries; late rents get a separate name.
        defaultNames.put("Late accounting entries", "Late Accounting Entries");
        defaultNames.put("Late accounting entries for a category", "Late Accounting Entries");
        defaultNames.put("Late accounting entries for a building", "Late Accounting Entries");
        defaultNames.put("Late accounting entries grouped by category", "Late Accounting Entries");
        defaultNames.put("Late accounting entries for a tenant", "Late Accounting Entries");
        defaultNames.put("Late accounting entries grouped by tenant", "Late Accounting Entries");
        defaultNames.put("Late accounting entries grouped by building", "Late Accounting Entries");
        defaultNames.put("Late accounting entries grouped by units for one building", "Late Accounting Entries");
        defaultNames.put("Late accounting entries grouped by buildings for one landlord", "Late Accounting Entries");
        defaultNames.put("Late accounting entries for a landlord", "Late Accounting Entries");
        defaultNames.put("Late rents", "Late Rents");
        defaultNames.put("Cashflow for one building", "Cashflow");
        defaultNames.put("Cashflow grouped by building", "Cashflow");
        defaultNames.put("Cashflow grouped by unit for one building", "Cashflow");
        defaultNames.put("Cashflow for one building unit", "Cashflow");
        defaultNames.put("Cashflow grouped by building for one landlord", "Cashflow");
        // The bare Cashflow title maps to itself, so getDefaultReportName returns its argument
        // unchanged here; every Cashflow title in the map shares this one name.
        defaultNames.put("Cashflow", "Cashflow");
        defaultNames.put("Cashflow for one tenant", "Cashflow");
        defaultNames.put("Cashflow grouped by tenant", "Cashflow");
        defaultNames.put("Cashflow for one landlord", "Cashflow");
        defaultNames.put("List all workorders for one building", "Workorder List");
        defaultNames.put("List all workorders grouped by building", "Workorder List");
        defaultNames.put("List all workorders for one tenant", "Workorder List");
        defaultNames.put("List all workorders grouped by tenant", "Workorder List");
        defaultNames.put("List all workorders for one building unit", "Workorder List");
        defaultNames.put("List all workorders grouped by building unit for one building", "Workorder List");
        defaultNames.put("List all workorders for one vendor", "Workorder List");
        defaultNames.put("List all workorders grouped by vendor", "Workorder List");
        // The unscoped workorder, vacancy and security deposit lists get a Complete prefix that
        // their scoped versions lack: List all workorders yields Complete Workorder List, while
        // List all workorders for one vendor yields Workorder List. Expiring leases break this
        // pattern, since List of expiring leases yields Lease Expiration List.
        defaultNames.put("List all workorders", "Complete Workorder List");
        defaultNames.put("List of vacancies", "Complete Vacancy List");
        defaultNames.put("List of vacancies for one building", "Vacancy List");
        defaultNames.put("List of vacancies grouped by building", "Vacancy List");
        defaultNames.put("List of vacancies grouped by building for one landlord", "Vacancy List");
        defaultNames.put("List of expiring leases grouped by building", "Lease Expiration List");
        defaultNames.put("List of expiring leases for a building", "Lease Expiration List");
        defaultNames.put("List of expiring leases", "Lease Expiration List");
        defaultNames.put("List all invoices", "Invoice List");
        defaultNames.put("List all invoices for one tenant", "Invoice List");
        defaultNames.put("List all invoices for one landlord", "Invoice List");
        defaultNames.put("List of security deposits for one building", "Security Deposit List");
        defaultNames.put("List of security deposits grouped by building", "Security Deposit List");
        defaultNames.put("List of security deposits", "Complete Security Deposit List");
        defaultNames.put("List all categories", "Complete Category List");
        defaultNames.put("List all tenants", "Complete Tenant List");
        defaultNames.put("List all tenants for one building", "Tenant List");
        defaultNames.put("List all tenants grouped by building for one landlord", "Tenant List By Building");
        // Although it is scoped to one building, this title gets a Complete prefix, the only
        // scoped list title in the map that does.
        defaultNames.put("List all units for a building", "Complete Building Unit List");
        defaultNames.put("List all vendors", "Complete Vendor List");
        defaultNames.put("List all buildings for one landlord", "Building List");
        defaultNames.put("List all buildings", "Complete Building List");
        // The key has roll in lower case while the value is Rent Roll, so callers must pass the
        // lower-case form; all four rent roll titles yield Rent Roll.
        defaultNames.put("Rent roll", "Rent Roll");
        defaultNames.put("Rent roll for a building", "Rent Roll");
        defaultNames.put("Rent roll grouped by building", "Rent Roll");
        defaultNames.put("Rent roll grouped by building for a landlord", "Rent Roll");
        defaultNames.put("List all receipts", "Receipt List");
        defaultNames.put("List all receipts for one tenant", "Receipt List");
        defaultNames.put("List all receipts for one landlord", "Receipt List");
        defaultNames.put("Accounting entries grouped by tenant", "Accounting Entries");
        // The by-tenant and by-account grouped expense and revenue titles map to Accounting
        // Entries, not to Accounting Expenses or Accounting Revenues.
        defaultNames.put("Expenses grouped by tenant", "Accounting Entries");
        defaultNames.put("Revenues grouped by tenant", "Accounting Entries");
        defaultNames.put("Accounting entries grouped by category for one account", "Accounting Entries");
        // This title maps to Accounting Entries, whereas Expenses grouped by account further down
        // maps to Accounting Expenses. The exact wording of the title, not only the account scope,
        // decides the name.
        defaultNames.put("Expenses grouped by category for one account", "Accounting Entries");
        defaultNames.put("Revenues grouped by category for one account", "Accounting Entries");
        // Without the landlord scope this title yields Tenants, while the landlord-scoped version
        // above yields Tenant List By Building, so the two names differ in more than scope.
        defaultNames.put("List all tenants grouped by building", "Tenants");
        defaultNames.put("Accounting entries for a category for a landlord", "Accounting Entries");
        defaultNames.put("Accounting entries for a category for a tenant", "Accounting Entries");
        // The account titles use an, as in for an account; a lookup of Expenses for a account
        // misses and returns the empty string.
        defaultNames.put("Accounting entries for an account", "Accounting Entries");
        defaultNames.put("Expenses for an account", "Accounting Expenses");
        defaultNames.put("Revenues for an account", "Accounting Revenues");
        defaultNames.put("Accounting entries grouped by account", "Accounting Entries");
        defaultNames.put("Expenses grouped by account", "Accounting Expenses");
        defaultNames.put("Revenues grouped by account", "Accounting Revenues");
        defaultNames.put("List all accounts", "Account List");
        defaultNames.put("Late accounting entries for an account", "Late Accounting Entries");
        defaultNames.put("Late accounting entries grouped by account", "Late Accounting Entries");
        defaultNames.put("Cashflow for one account", "Cashflow");
        defaultNames.put("Cashflow grouped by account", "Cashflow");
        defaultNames.put("List of expiring leases grouped by building for one landlord", "Lease Expiration List");
        defaultNames.put("List of security deposits grouped by building for one landlord", "Security Deposit List");
        defaultNames.put("List all contacts", "Contacts");
        // Check titles mix forms such as "for account" and "for a landlord". Lookups must use
        // these exact wordings.
        defaultNames.put("Checks grouped by account", "Checks");
        defaultNames.put("Checks grouped by landlord", "Checks");
        defaultNames.put("Checks grouped by tenant", "Checks");
        defaultNames.put("Checks grouped by vendor", "Checks");
        // The bare Checks title maps to itself, and every Checks title yields Checks.
        defaultNames.put("Checks", "Checks");
        defaultNames.put("Checks for account", "Checks");
        defaultNames.put("Checks for a landlord", "Checks");
        // This is the only title for management; it also yields Checks.
        defaultNames.put("Checks for management", "Checks");
        defaultNames.put("Checks for tenant", "Checks");
        defaultNames.put("Checks for vendor", "Checks");
        // The key has loss in lower case and the value has Loss in upper case, so looking up
        // Profit & Loss returns the empty string rather than Profit & Loss.
        defaultNames.put("Profit & loss", "Profit & Loss");
        defaultNames.put("Profit & loss for a building", "Profit & Loss");
        // This repeats the previous key with the same value, so the map keeps a single entry.
        defaultNames.put("Profit & loss for a building", "Profit & Loss");
        // The vendor-grouped titles are the last puts. Since a later put replaces an earlier one
        // for an equal key, a line added below that reuses an existing key would override its
        // name.
        defaultNames.put("Accounting entries grouped by vendor", "Accounting Entries");
        defaultNames.put("Accounting entries grouped by vendor for one landlord", "Accounting Entries");

    }

    /**
     * Returns the default name for a known title, or the empty string for any other input,
     * including null, since no null key is stored.
     */
    public static String getDefaultReportName(final String reportName) {

        // HashMap lookups accept a null key, so a null title reaches this branch instead of
        // throwing.
        if(!defaultNames.containsKey(reportName)) {

            // With assertions enabled, an unknown title for which TextUtils.isNullOrBlank is false
            // throws AssertionError. Without assertions, every unknown title falls through to the
            // empty result.
            assert TextUtils.isNullOrBlank(reportName) :
                    "The report " + reportName + " does NOT have a default report name.";

            // Callers must treat the empty string as meaning no default name.
            return "";
        }

        // Every value put in the fill is a non-null string literal, so a known title always yields
        // a non-null name. The containsKey check and this get read the same map, and no code
        // changes that map after the class loads.
        return defaultNames.get(reportName);
    }

}
