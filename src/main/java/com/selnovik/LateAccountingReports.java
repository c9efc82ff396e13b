/*
 * Turns vectors of late account entries into report table models, one row per entry in input order
 * with no grouping or filtering. The public wrappers pass NO_LEVEL to a builder that takes a
 * level, and lateRents passes NO_LEVEL itself. Each builder sizes a row array to the input, fills
 * fixed column positions from the entry's due date, description, tenant, building, unit, category,
 * account or memo, and formats the amount due with formatAmount from AccountReportTables using the
 * category type and level. The builders share no state, and empty input gives a model over an
 * empty row array.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByAccountTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByBuildingForLandlordTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByBuildingTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByCategoryTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByTenantTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByUnitForBuildingTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForAccountTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForBuildingTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForCategoryTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesForTenantTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateRentsTableModel;

import java.util.Vector;

/** Reports a list of late accounting entries */
public class LateAccountingReports extends AccountReportTables
{
    /**
     * The level is passed to formatAmount together with the category type. Every public wrapper
     * here passes NO_LEVEL.
     */
    public static final int LEVEL_ONE = 1;
    public static final int NO_LEVEL = -1;

    /**
     * Uses the single-category layout, which has six columns and no category column; compare
     * lateByCategoryEntries, which keeps one.
     */
    public static GenericTableModel lateCategoryEntries(Vector<AccountEntry> data)
    {
        return lateForCategoryTable(data, NO_LEVEL);
    }

    /**
     * Gives the general seven-column late list through lateEntriesTable, the same result as
     * lateEntriesDefault.
     */
    public static GenericTableModel lateEntries(Vector<AccountEntry> data)
    {
        return lateEntriesTable(data, NO_LEVEL);
    }

    /** Creates a late rents table */
    public static GenericTableModel lateRents(Vector<AccountEntry> data)
    {
        AccountEntry t;
        // Rows are [due date, description, tenant, building, unit, tenant contact info, amount].
        // Columns are filled out of index order, so check the index, not the line position. Every
        // entry needs a building, unit, tenant and category, because each is dereferenced.
        Object[][] obj = new Object[data.size()][];
        // Row i always comes from entry i, so a vector of three entries gives exactly three rows
        // in the same order.
        for(int i = 0; i < data.size(); i++)
        {
            obj[i] = new Object[7];
            t = data.elementAt(i);
            obj[i][0] = t.getDueDate();
            obj[i][3] = t.getBuilding().getName();
            // The amount comes from getAmountDue, not the amount text. No entry is skipped, so
            // every entry gets a row whatever its amount.
            obj[i][6] = formatAmount(t.getAmountDue(), t.getCategory().getType(), NO_LEVEL);
            obj[i][1] = t.getDescription();
            // Column 2 holds the tenant object itself, not a name string, while column 5 reads
            // that tenant's phone number.
            obj[i][2] = t.getTenant();
            obj[i][4] = t.getUnit().getName();
            obj[i][5] = t.getTenant().getPhoneNumber();
        }

        return new LateRentsTableModel(obj);
    }

    /**
     * Takes the level so callers can format at a level other than NO_LEVEL; the wrappers in this
     * class always pass NO_LEVEL.
     */
    private static GenericTableModel lateEntriesTable(Vector<AccountEntry> vec, int level)
    {
        AccountEntry t2;
        // Rows are [due date, description, category, tenant, building, unit, amount]. One row is
        // made per transaction, in input order.
        Object[][] obj2 = new Object[vec.size()][];
        for(int i = 0; i < vec.size(); i++)
        {
            obj2[i] = new Object[7];
            t2 = vec.elementAt(i);
            obj2[i][0] = t2.getDueDate();
            obj2[i][4] = t2.getBuilding().getName();
            // A missing category fails here on getType before column 2 is set, so every entry
            // needs a category as well as a building and unit.
            obj2[i][6] = formatAmount(t2.getAmountDue(), t2.getCategory().getType(), level);
            obj2[i][1] = t2.getDescription();
            obj2[i][3] = t2.getTenant();
            obj2[i][5] = t2.getUnit().getName();
            // Column 2 holds the category object, the same one whose type drives the amount
            // formatting above.
            obj2[i][2] = t2.getCategory();
        }

        return new LateAccountingEntriesTableModel(obj2);
    }

    /**
     * Takes the level for the same reason as lateEntriesTable.
     */
    private static GenericTableModel lateForCategoryTable(Vector<AccountEntry> vec, int level)
    {
        AccountEntry t;
        // Rows are [due date, description, tenant, building, unit, amount]. There is no category
        // column because the report covers a single category, but the category type still sets the
        // amount's sign handling.
        Object[][] obj = new Object[vec.size()][];
        // Each row is six wide, so the amount index is 5 rather than 6 as in the seven-column
        // builders.
        for(int i = 0; i < vec.size(); i++)
        {
            obj[i] = new Object[6];
            t = vec.elementAt(i);
            obj[i][0] = t.getDueDate();
            obj[i][3] = t.getBuilding().getName();
            obj[i][5] = formatAmount(t.getAmountDue(), t.getCategory().getType(), level);
            obj[i][1] = t.getDescription();
            obj[i][2] = t.getTenant();
            obj[i][4] = t.getUnit().getName();
        }

        return new LateAccountingEntriesForCategoryTableModel(obj);
    }

    /**
     * Builds the same table as lateEntries.
     */
    public static GenericTableModel lateEntriesDefault(Vector<AccountEntry> ts)
    {
        return lateEntriesTable(ts, NO_LEVEL);
    }

    /**
     * Keeps a category column, unlike lateCategoryEntries, by way of lateByCategoryEntriesTable.
     */
    public static GenericTableModel lateByCategoryEntries(Vector<AccountEntry> data)
    {
        return lateByCategoryEntriesTable(data, NO_LEVEL);
    }

    /**
     * Delegates to lateTenantEntriesTable, which keeps tenant, building and unit columns.
     */
    public static GenericTableModel lateTenantEntries(Vector<AccountEntry> data)
    {
        return lateTenantEntriesTable(data, NO_LEVEL);
    }

    /**
     * Delegates to lateAccountEntriesTable, the only layout here with an account column.
     */
    public static GenericTableModel lateAccountEntries(Vector<AccountEntry> data)
    {
        return lateAccountEntriesTable(data, NO_LEVEL);
    }

    /**
     * Delegates to lateBuildingEntriesTable, which places the unit right after the due date.
     */
    public static GenericTableModel lateBuildingEntries(Vector<AccountEntry> data)
    {
        return lateBuildingEntriesTable(data, NO_LEVEL);
    }

    /**
     * Delegates to lateUnitTotalsTable, the six-column layout without a building column.
     */
    public static GenericTableModel lateUnitEntries(Vector<AccountEntry> data)
    {
        return lateUnitTotalsTable(data, NO_LEVEL);
    }

    /**
     * Delegates to lateBuildingLandlordTotalsTable, which puts the building name in column 2.
     */
    public static GenericTableModel lateBuildingLandlordEntries(Vector<AccountEntry> data)
    {
        return lateBuildingLandlordTotalsTable(data, NO_LEVEL);
    }

    /**
     * Public with a level parameter, so callers outside the wrappers can choose the level.
     */
    public static GenericTableModel lateBuildingEntriesTable(Vector<AccountEntry> vec, int level)
    {
        // Rows are [due date, unit, description, category, tenant, building, amount].
        Object[][] obj1 = new Object[vec.size()][];
        AccountEntry t1;
        for(int i = 0; i < vec.size(); i++)
        {
            t1 = vec.elementAt(i);
            obj1[i] = new Object[7];
            obj1[i][0] = t1.getDueDate();
            // The tenant object goes into column 4, and the building name, read directly, into
            // column 5.
            obj1[i][4] = t1.getTenant();
            obj1[i][5] = t1.getBuilding().getName();
            obj1[i][1] = t1.getUnit().getName();
            obj1[i][2] = t1.getDescription();
            obj1[i][3] = t1.getCategory();
            obj1[i][6] = formatAmount(t1.getAmountDue(), t1.getCategory().getType(), level);
        }
        // The model class matches this unit-first, seven-column layout.
        return new LateAccountingEntriesByBuildingTableModel(obj1);
    }

    /**
     * Public with a level parameter like the other table builders.
     */
    public static GenericTableModel lateUnitTotalsTable(Vector<AccountEntry> vec, int level)
    {
        // Rows are [due date, unit, description, category, tenant, amount], with no building
        // column.
        Object[][] obj2 = new Object[vec.size()][];
        AccountEntry t2;
        for(int i = 0; i < vec.size(); i++)
        {
            t2 = vec.elementAt(i);
            obj2[i] = new Object[6];
            obj2[i][0] = t2.getDueDate();
            // Column 4 holds the tenant object; the building is never read, so entries here need
            // no building.
            obj2[i][4] = t2.getTenant();
            obj2[i][1] = t2.getUnit().getName();
            obj2[i][2] = t2.getDescription();
            obj2[i][3] = t2.getCategory();
            obj2[i][5] = formatAmount(t2.getAmountDue(), t2.getCategory().getType(), level);
        }
        return new LateAccountingEntriesByUnitForBuildingTotalsTableModel(obj2);
    }

    /**
     * Public with a level parameter. Building appears here as a plain name, not a display name.
     */
    public static GenericTableModel lateBuildingLandlordTotalsTable(Vector<AccountEntry> vec, int level)
    {
        // Rows are [due date, unit, building, description, category, tenant, amount].
        Object[][] obj3 = new Object[vec.size()][];
        AccountEntry t3;
        for(int i = 0; i < vec.size(); i++)
        {
            t3 = vec.elementAt(i);
            obj3[i] = new Object[7];
            obj3[i][0] = t3.getDueDate();
            obj3[i][5] = t3.getTenant();
            obj3[i][1] = t3.getUnit().getName();
            obj3[i][3] = t3.getDescription();
            obj3[i][4] = t3.getCategory();
            obj3[i][6] = formatAmount(t3.getAmountDue(), t3.getCategory().getType(), level);
            // The building name is set last but sits in column 2, between the unit and the
            // description.
            obj3[i][2] = t3.getBuilding().getName();
        }
        return new LateAccountingEntriesByBuildingForLandlordTotalsTableModel(obj3);
    }

    /**
     * Fills the same columns as lateEntriesTable; only the returned model class differs.
     */
    public static GenericTableModel lateTenantEntriesTable(Vector<AccountEntry> vec, int level)
    {
        // Rows are [due date, description, category, tenant, building, unit, amount].
        Object[][] obj4 = new Object[vec.size()][];
        AccountEntry t4;
        for(int i = 0; i < vec.size(); i++)
        {
            t4 = vec.elementAt(i);
            obj4[i] = new Object[7];
            obj4[i][0] = t4.getDueDate();
            obj4[i][3] = t4.getTenant();
            obj4[i][4] = t4.getBuilding().getName();
            obj4[i][5] = t4.getUnit().getName();
            obj4[i][1] = t4.getDescription();
            obj4[i][2] = t4.getCategory();
            obj4[i][6] = formatAmount(t4.getAmountDue(), t4.getCategory().getType(), level);
        }
        // This model class sets how the tenant grouping is shown for the shared layout.
        return new LateAccountingEntriesByTenantTableModel(obj4);
    }

    /**
     * Eight columns, the widest layout here, because the account name adds one to the general
     * layout.
     */
    public static GenericTableModel lateAccountEntriesTable(Vector<AccountEntry> vec, int level)
    {
        // Rows are [due date, description, category, account, tenant, building, unit, amount].
        // Every entry must have an account, because its name is read directly.
        Object[][] obj5 = new Object[vec.size()][];
        AccountEntry t5;
        for(int i = 0; i < vec.size(); i++)
        {
            t5 = vec.elementAt(i);
            obj5[i] = new Object[8];
            obj5[i][0] = t5.getDueDate();
            obj5[i][4] = t5.getTenant();
            obj5[i][5] = t5.getBuilding().getName();
            obj5[i][6] = t5.getUnit().getName();
            obj5[i][1] = t5.getDescription();
            obj5[i][2] = t5.getCategory();
            // Column 3 is the account name, read directly from the account object.
            obj5[i][3] = t5.getAccount().getName();
            obj5[i][7] = formatAmount(t5.getAmountDue(), t5.getCategory().getType(), level);
        }
        return new LateAccountingEntriesByAccountTableModel(obj5);
    }

    /**
     * The layout matches lateTenantEntriesTable, and only the model class differs.
     */
    public static GenericTableModel lateByCategoryEntriesTable(Vector<AccountEntry> vec, int level)
    {
        // Rows are [due date, description, category, tenant, building, unit, amount], the same
        // layout as lateTenantEntriesTable.
        Object[][] obj6 = new Object[vec.size()][];
        AccountEntry t6;
        for(int i = 0; i < vec.size(); i++)
        {
            t6 = vec.elementAt(i);
            obj6[i] = new Object[7];
            obj6[i][0] = t6.getDueDate();
            obj6[i][3] = t6.getTenant();
            obj6[i][4] = t6.getBuilding().getName();
            obj6[i][5] = t6.getUnit().getName();
            obj6[i][1] = t6.getDescription();
            obj6[i][2] = t6.getCategory();
            obj6[i][6] = formatAmount(t6.getAmountDue(), t6.getCategory().getType(), level);
        }
        // This model differs from the one that lateCategoryEntries uses, which has six columns.
        return new LateAccountingEntriesByCategoryTableModel(obj6);
    }

    /**
     * Delegates to the private lateForAccountTable with NO_LEVEL.
     */
    public static GenericTableModel lateForAccountEntries(Vector<AccountEntry> ts)
    {
        return lateForAccountTable(ts, NO_LEVEL);
    }

    /**
     * Delegates to the private lateForTenantTable, whose rows carry a memo instead of tenant
     * details.
     */
    public static GenericTableModel lateForTenantEntries(Vector<AccountEntry> ts)
    {
        return lateForTenantTable(ts, NO_LEVEL);
    }

    /**
     * Delegates to the private lateForBuildingTable, whose rows leave out the building.
     */
    public static GenericTableModel lateForBuildingEntries(Vector<AccountEntry> ts)
    {
        return lateForBuildingTable(ts, NO_LEVEL);
    }

    /**
     * Private, so it is only reached through lateForTenantEntries with NO_LEVEL.
     */
    private static GenericTableModel lateForTenantTable(Vector<AccountEntry> vec, int level)
    {
        AccountEntry t;
        // Rows are [due date, description, category, building, memo, amount], with no tenant
        // column. The building label comes from BuildingNames.displayName, not the raw name.
        Object[][] obj = new Object[vec.size()][];
        for(int i = 0; i < vec.size(); i++)
        {
            t = vec.elementAt(i);
            obj[i] = new Object[6];
            obj[i][0] = t.getDueDate();
            // Six columns here, so the amount goes in column 5.
            obj[i][5] = formatAmount(t.getAmountDue(), t.getCategory().getType(), level);
            obj[i][1] = t.getDescription();
            obj[i][3] = BuildingNames.displayName(t.getBuilding());
            // The memo takes the place that tenant and unit columns hold in other layouts.
            obj[i][4] = t.getMemo();
            obj[i][2] = t.getCategory();
        }

        return new LateAccountingEntriesForTenantTableModel(obj);
    }

    /**
     * Private, reached only through lateForAccountEntries with NO_LEVEL.
     */
    private static GenericTableModel lateForAccountTable(Vector<AccountEntry> vec, int level)
    {
        AccountEntry t2;
        // The building column uses BuildingNames.displayName, and the amount sits in column 6.
        Object[][] obj2 = new Object[vec.size()][];
        // Rows are [due date, description, category, tenant, building display name, memo, amount],
        // so this layout has no unit or account column.
        for(int i = 0; i < vec.size(); i++)
        {
            t2 = vec.elementAt(i);
            obj2[i] = new Object[7];
            obj2[i][0] = t2.getDueDate();
            obj2[i][6] = formatAmount(t2.getAmountDue(), t2.getCategory().getType(), level);
            obj2[i][1] = t2.getDescription();
            // The tenant object goes in column 3, ahead of the building display name.
            obj2[i][3] = t2.getTenant();
            obj2[i][4] = BuildingNames.displayName(t2.getBuilding());
            obj2[i][5] = t2.getMemo();
            obj2[i][2] = t2.getCategory();
        }

        return new LateAccountingEntriesForAccountTableModel(obj2);
    }

    /**
     * Private, reached only through lateForBuildingEntries with NO_LEVEL.
     */
    private static GenericTableModel lateForBuildingTable(Vector<AccountEntry> vec, int level)
    {
        AccountEntry t;
        // Rows are [due date, unit, description, category, tenant, amount], with no building
        // column.
        Object[][] obj = new Object[vec.size()][];
        for(int i = 0; i < vec.size(); i++)
        {
            t = vec.elementAt(i);
            obj[i] = new Object[6];
            obj[i][0] = t.getDueDate();
            obj[i][5] = formatAmount(t.getAmountDue(), t.getCategory().getType(), level);
            // The description goes in column 2 and the unit in column 1, as in the other
            // building-focused layouts.
            obj[i][2] = t.getDescription();
            obj[i][4] = t.getTenant();
            // The unit name is read directly, so every entry needs a unit; the building is never
            // read.
            obj[i][1] = t.getUnit().getName();
            obj[i][3] = t.getCategory();
        }

        return new LateAccountingEntriesForBuildingTableModel(obj);
    }
}
