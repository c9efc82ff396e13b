/*
 * Turns a Vector of AccountEntry, or an Account array, into row arrays and wraps them in the
 * report model class for each layout. Most public methods only forward to a few builders, which
 * differ in three things: the sign mode passed to amount formatting, the column that leads each
 * row, and the model class. The rows are built by basicRows, tenantRows and percentRows, or inline
 * in createTableModel(Account[]) and createWithoutCategoryModel. Every builder makes one row per
 * entry in input order and does no sorting, grouping or summing itself. An empty Vector gives a
 * model with no rows.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Account;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.accountdata.Payee;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByAccountTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByCategoryTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByTenantTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByUnitForBuildingTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByVendorTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryTotalsBasicTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryWithoutCategoryTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountTableModel;

import java.util.Vector;

/**
 * Builds the accounting report tables from the entries a report fetched. Rows follow the layouts of
 * AccountReportTables: due date, date paid, description, category and the three amounts, led by the
 * grouping column where there is one. Reports mixing revenues and expenses show expenses negative
 * (NEGATIVE_SIGN); expense-only and revenue-only reports show plain amounts.
 */
public class TableModelFactory {

    /**
     * Sign mode for reports mixing revenues and expenses; amount() passes it, with the entry's
     * category, to AccountReportTables.formatAmountForCategory.
     */
    private static final int MIXED = AccountReportTables.NEGATIVE_SIGN;
    /**
     * Sign mode for reports holding only expenses or only revenues.
     */
    private static final int PLAIN = AccountReportTables.POSITIVE_SIGN;

    /* ---- accounts list ---- */

    /**
     * One row per account in the accounts list layout (Name, Email, Phone, Address); an account
     * has only its name of these, so the other cells stay empty.
     */
    public static AccountTableModel createTableModel(Account[] accounts) {
        // Sized to the array, so an empty array gives a model with no rows.
        String[][] rows = new String[accounts.length][];
        for (int i = 0; i < accounts.length; i++) {
            // Only the Name column has data; the three empty strings keep each row at the layout's
            // four cells.
            rows[i] = new String[] { accounts[i].getDisplayName(), "", "", "" };
        }
        return new AccountTableModel(rows);
    }

    /* ---- entries with one grand total ---- */

    /** The entries of one category in a period (ReportTableService). */
    public static AccountEntryTotalsBasicTableModel createTableModel(Vector<AccountEntry> entries) {
        // An overload of the Account[] version: Java picks it by parameter type, and it returns an
        // entry model rather than an AccountTableModel.
        return createAccountingEntries(entries);
    }

    public static AccountEntryTotalsBasicTableModel createAccountingEntries(Vector<AccountEntry> entries) {
        // MIXED sign and no lead column, so every row is the seven basic cells.
        return new AccountEntryTotalsBasicTableModel(basicRows(entries, MIXED, null));
    }

    /**
     * This and each method down to createLandlordModel return exactly what createAccountingEntries
     * returns for the same entries; only the names differ.
     */
    public static AccountEntryTotalsBasicTableModel createAllEntriesModel(Vector<AccountEntry> entries) {
        return createAccountingEntries(entries);
    }

    public static AccountEntryTotalsBasicTableModel createTenantModel(Vector<AccountEntry> entries) {
        return createAccountingEntries(entries);
    }

    public static AccountEntryTotalsBasicTableModel createBuildingUnitModel(Vector<AccountEntry> entries) {
        return createAccountingEntries(entries);
    }

    public static AccountEntryTotalsBasicTableModel createAccountEntriesModel(Vector<AccountEntry> entries) {
        return createAccountingEntries(entries);
    }

    public static AccountEntryTotalsBasicTableModel createBuildingEntriesModel(Vector<AccountEntry> entries) {
        return createAccountingEntries(entries);
    }

    public static AccountEntryTotalsBasicTableModel createVendorModel(Vector<AccountEntry> entries) {
        return createAccountingEntries(entries);
    }

    /**
     * Uses the MIXED sign, while the similarly named createLandlordEntriesModel below uses PLAIN,
     * so the two give different signs for the same expense.
     */
    public static AccountEntryTotalsBasicTableModel createLandlordModel(Vector<AccountEntry> entries) {
        return createAccountingEntries(entries);
    }

    public static AccountEntryTotalsBasicTableModel createExpensesModel(Vector<AccountEntry> entries) {
        // Same seven-cell rows as createAccountingEntries; the only change is the PLAIN sign.
        return new AccountEntryTotalsBasicTableModel(basicRows(entries, PLAIN, null));
    }

    /**
     * This and each method down to createLandlordEntriesModel forward to createExpensesModel
     * unchanged.
     */
    public static AccountEntryTotalsBasicTableModel createAllModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    public static AccountEntryTotalsBasicTableModel createUnitModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    public static AccountEntryTotalsBasicTableModel createUnitExpensesModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    public static AccountEntryTotalsBasicTableModel createTenantEntriesModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    public static AccountEntryTotalsBasicTableModel createForAccountModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    public static AccountEntryTotalsBasicTableModel createForBuildingModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    public static AccountEntryTotalsBasicTableModel createForLandlordModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    public static AccountEntryTotalsBasicTableModel createLandlordEntriesModel(Vector<AccountEntry> entries) {
        return createExpensesModel(entries);
    }

    /* ---- grouped by category ---- */

    public static AccountEntryByCategoryTotalsBasicTableModel createAccountingByCategory(Vector<AccountEntry> entries) {
        // Same rows as createAccountingEntries, with the category in cell 3; only the model class
        // differs.
        return new AccountEntryByCategoryTotalsBasicTableModel(basicRows(entries, MIXED, null));
    }

    /**
     * This and the four methods below it forward to createAccountingByCategory and so keep the
     * MIXED sign.
     */
    public static AccountEntryByCategoryTotalsBasicTableModel createCategoryTotalsModel(Vector<AccountEntry> entries) {
        return createAccountingByCategory(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createAccountCategoryModel(Vector<AccountEntry> entries) {
        return createAccountingByCategory(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createBuildingCategoryModel(Vector<AccountEntry> entries) {
        return createAccountingByCategory(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createUnitCategoryModel(Vector<AccountEntry> entries) {
        return createAccountingByCategory(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createLandlordCategoryModel(Vector<AccountEntry> entries) {
        return createAccountingByCategory(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createCategoryModel(Vector<AccountEntry> entries) {
        // PLAIN-sign counterpart of createAccountingByCategory; the five methods below forward
        // here.
        return new AccountEntryByCategoryTotalsBasicTableModel(basicRows(entries, PLAIN, null));
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createByCategoryModel(Vector<AccountEntry> entries) {
        return createCategoryModel(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createByCategoryForAccountModel(Vector<AccountEntry> entries) {
        return createCategoryModel(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createByCategoryForBuildingModel(Vector<AccountEntry> entries) {
        return createCategoryModel(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createByCategoryForUnitModel(Vector<AccountEntry> entries) {
        return createCategoryModel(entries);
    }

    public static AccountEntryByCategoryTotalsBasicTableModel createByCategoryForLandlordModel(Vector<AccountEntry> entries) {
        return createCategoryModel(entries);
    }

    /* ---- grouped by building, unit, tenant, account, vendor ---- */

    public static AccountEntryByBuildingForLandlordTotalsTableModel createAccountingByBuilding(Vector<AccountEntry> entries) {
        // Each row is eight cells: the building's text first, then the seven basic cells.
        return new AccountEntryByBuildingForLandlordTotalsTableModel(basicRows(entries, MIXED, "building"));
    }

    public static AccountEntryByBuildingForLandlordTotalsTableModel createBuildingModel(Vector<AccountEntry> entries) {
        // Same eight-cell building rows with the PLAIN sign; createByBuildingForLandlordModel
        // forwards here.
        return new AccountEntryByBuildingForLandlordTotalsTableModel(basicRows(entries, PLAIN, "building"));
    }

    public static AccountEntryByBuildingForLandlordTotalsTableModel createByBuildingForLandlordModel(Vector<AccountEntry> entries) {
        return createBuildingModel(entries);
    }

    public static AccountEntryByUnitForBuildingTotalsTableModel createUnitForBuildingModel(Vector<AccountEntry> entries) {
        // Eight cells per row, led by the unit's name.
        return new AccountEntryByUnitForBuildingTotalsTableModel(basicRows(entries, MIXED, "unit"));
    }

    public static AccountEntryByUnitForBuildingTotalsTableModel createUnitGroupedModel(Vector<AccountEntry> entries) {
        // PLAIN counterpart of createUnitForBuildingModel; createByUnitForBuildingModel forwards
        // here.
        return new AccountEntryByUnitForBuildingTotalsTableModel(basicRows(entries, PLAIN, "unit"));
    }

    public static AccountEntryByUnitForBuildingTotalsTableModel createByUnitForBuildingModel(Vector<AccountEntry> entries) {
        return createUnitGroupedModel(entries);
    }

    public static AccountEntryByTenantTotalsBasicTableModel createTenantTotalsModel(Vector<AccountEntry> entries) {
        // Tenant rows are eleven cells wide and do not use basicRows.
        return new AccountEntryByTenantTotalsBasicTableModel(tenantRows(entries, MIXED));
    }

    public static AccountEntryByTenantTotalsBasicTableModel createTenantGroupedModel(Vector<AccountEntry> entries) {
        // PLAIN counterpart of createTenantTotalsModel; createByTenantModel forwards here.
        return new AccountEntryByTenantTotalsBasicTableModel(tenantRows(entries, PLAIN));
    }

    public static AccountEntryByTenantTotalsBasicTableModel createByTenantModel(Vector<AccountEntry> entries) {
        return createTenantGroupedModel(entries);
    }

    public static AccountEntryByAccountTotalsBasicTableModel createAccountEntriesByAccountModel(Vector<AccountEntry> entries) {
        // Nine cells per row: the account name, the seven basic cells and a Payee made from the
        // account.
        return new AccountEntryByAccountTotalsBasicTableModel(basicRows(entries, MIXED, "account"));
    }

    public static AccountEntryByAccountTotalsBasicTableModel createEntryModel(Vector<AccountEntry> entries) {
        // PLAIN counterpart of createAccountEntriesByAccountModel; createRevenuesByAccountModel
        // forwards here.
        return new AccountEntryByAccountTotalsBasicTableModel(basicRows(entries, PLAIN, "account"));
    }

    public static AccountEntryByAccountTotalsBasicTableModel createRevenuesByAccountModel(Vector<AccountEntry> entries) {
        return createEntryModel(entries);
    }

    public static AccountEntryByVendorTotalsBasicTableModel createVendorTotalsModel(Vector<AccountEntry> entries) {
        // Nine cells per row: the vendor's name, the seven basic cells, and the Vendor object
        // last.
        return new AccountEntryByVendorTotalsBasicTableModel(basicRows(entries, MIXED, "vendor"));
    }

    /* ---- without category column ---- */

    public static AccountEntryWithoutCategoryTableModel createWithoutCategoryModel(Vector<AccountEntry> entries) {
        // Rows are built here rather than in basicRows because they drop the category cell.
        Object[][] rows = new Object[entries.size()][];
        for (int i = 0; i < entries.size(); i++) {
            AccountEntry e = entries.elementAt(i);
            // Six cells; the category is left out of the row but still picks the sign inside
            // amount(), which here is always PLAIN.
            rows[i] = new Object[] {e.getDateDue(), e.getDatePaid(), e.getDescription(),
                    amount(e.getAmountDue(), e, PLAIN), amount(e.getAmountPaid(), e, PLAIN), amount(e.getAmountRemaining(), e, PLAIN)};
        }
        return new AccountEntryWithoutCategoryTableModel(rows);
    }

    /* ---- adjusted for the landlord's % owned ---- */

    public static AccountEntryForLandlordWithPercentageOwnedTableModel createLandlordPercentageModel(Vector<AccountEntry> entries) {
        // Building cell holds the Building object itself; amounts use the MIXED sign.
        return new AccountEntryForLandlordWithPercentageOwnedTableModel(percentRows(entries, MIXED, false));
    }

    public static AccountEntryForLandlordWithPercentageOwnedTableModel createLandlordPercentOwnedModel(Vector<AccountEntry> entries) {
        return new AccountEntryForLandlordWithPercentageOwnedTableModel(percentRows(entries, PLAIN, false));
    }

    public static AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel createPercentOwnedModel(Vector<AccountEntry> entries) {
        // Passes true, so the building cell holds its text rather than the object.
        return new AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel(percentRows(entries, MIXED, true));
    }

    public static AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel createPercentModel(Vector<AccountEntry> entries) {
        return new AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel(percentRows(entries, PLAIN, true));
    }

    public static AccountEntryByBuildingForLandlordWithPercentageOwnedTotalsTableModel createByBuildingForLandlordPercentOwnedModel(Vector<AccountEntry> entries) {
        return createPercentModel(entries);
    }

    public static AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel createPercentageOwnedCategoryModel(Vector<AccountEntry> entries) {
        // Passes false, so this category model gets the Building object in the building cell.
        return new AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel(percentRows(entries, MIXED, false));
    }

    public static AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel createLandlordCategoryPercentOwnedModel(Vector<AccountEntry> entries) {
        return new AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel(percentRows(entries, PLAIN, false));
    }

    public static AccountEntryByCategoryForLandlordWithPercentageOwnedTotalsTableModel createByCategoryForLandlordPercentOwnedModel(Vector<AccountEntry> entries) {
        return createLandlordCategoryPercentOwnedModel(entries);
    }

    /* ---- rows ---- */

    private static String amount(String text, AccountEntry e, int sign) {
        // Returns the formatted amount text for a cell; the raw amount text, the entry's category
        // and the sign mode all go to AccountReportTables.
        return AccountReportTables.formatAmountForCategory(text, e.getCategory(), sign);
    }

    /**
     * The basic seven cells, led by the group's name when lead is building, unit, account or
     * vendor; account and vendor rows also carry the payee or vendor itself last.
     */
    private static Object[][] basicRows(Vector<AccountEntry> entries, int sign, String lead) {
        // One row per entry, so the result has the Vector's size even when lead adds columns.
        Object[][] rows = new Object[entries.size()][];
        for (int i = 0; i < entries.size(); i++) {
            AccountEntry e = entries.elementAt(i);
            // Cell order is due date, date paid, description, category, amount due, amount paid,
            // amount remaining.
            Object[] basic = {e.getDateDue(), e.getDatePaid(), e.getDescription(), e.getCategory(),
                    amount(e.getAmountDue(), e, sign), amount(e.getAmountPaid(), e, sign), amount(e.getAmountRemaining(), e, sign)};
            // With no lead the basic array itself becomes the row, with no copy made.
            if (lead == null) {
                rows[i] = basic;
                continue;
            }
            Object name;
            Object owner = null;
            // Any lead other than building, unit or account falls to the last branch and is read
            // as vendor. Each branch needs the entry to carry that object, or the call on it
            // throws a NullPointerException.
            if ("building".equals(lead)) {
                name = e.getBuilding().toText();
            } else if ("unit".equals(lead)) {
                name = e.getUnit().getName();
            } else if ("account".equals(lead)) {
                // The model groups its rows by a Payee: the entry's account as one.
                Payee account = new Payee(e.getAccount().getName());
                // The Payee carries both the account's name and its ID, and it becomes the row's
                // last cell.
                account.setID(e.getAccount().getID());
                name = account.getName();
                owner = account;
            } else {
                name = e.getVendor().getName();
                owner = e.getVendor();
            }
            // Eight cells for building and unit leads, nine when an owner object must ride along
            // at the end.
            rows[i] = new Object[owner == null ? 8 : 9];
            rows[i][0] = name;
            // Shifts the seven basic cells to positions 1 to 7 after the name, e.g. a building row
            // reads building text, due date, date paid, description, category, due, paid,
            // remaining.
            System.arraycopy(basic, 0, rows[i], 1, 7);
            if (owner != null) {
                // Only account and vendor rows get cell 8.
                rows[i][8] = owner;
            }
        }
        return rows;
    }

    private static Object[][] tenantRows(Vector<AccountEntry> entries, int sign) {
        Object[][] rows = new Object[entries.size()][];
        for (int i = 0; i < entries.size(); i++) {
            AccountEntry e = entries.elementAt(i);
            // Eleven cells: tenant, due date, date paid, Building and BuildingUnit objects,
            // description, category, three amounts, and the tenant again last.
            rows[i] = new Object[] {e.getTenant(), e.getDateDue(), e.getDatePaid(), e.getBuilding(), e.getUnit(),
                    e.getDescription(), e.getCategory(), amount(e.getAmountDue(), e, sign), amount(e.getAmountPaid(), e, sign),
                    amount(e.getAmountRemaining(), e, sign), e.getTenant()};
        }
        return rows;
    }

    /**
     * Date paid, description, category, building (its text when byBuildingName), amount paid, %
     * owned and the owned share of the amount paid.
     */
    private static Object[][] percentRows(Vector<AccountEntry> entries, int sign, boolean byBuildingName) {
        Object[][] rows = new Object[entries.size()][];
        for (int i = 0; i < entries.size(); i++) {
            AccountEntry e = entries.elementAt(i);
            // Unlike amount(), this parses the paid text into a number with the sign already
            // applied, so the cell holds a double rather than text.
            double paid = AccountReportTables.parseAmountForCategory(e.getAmountPaid(), e.getCategory(), sign);
            // For example, paid 1200 with percentage "25" gives 1200 × 25 / 100 = 300.0. A null
            // percentage makes Double.parseDouble throw a NullPointerException, and text that is
            // not a number makes it throw a NumberFormatException.
            double share = paid * Double.parseDouble(e.getPercentage()) / 100.0;
            // Paid and share are boxed as Double, while the percentage cell keeps the entry's text
            // as it is.
            rows[i] = new Object[] {e.getDatePaid(), e.getDescription(), e.getCategory(),
                    byBuildingName ? e.getBuilding().toText() : e.getBuilding(), paid, e.getPercentage(), share};
        }
        return rows;
    }
}
