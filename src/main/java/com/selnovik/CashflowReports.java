/*
 * Turns account entries into Swing table models of monthly cash flow. Both public methods read the
 * vector in its given order and merge only runs of adjacent entries that share a year, a month
 * and, for cashflowByGroup, a grouping name. Each run becomes one row holding its signed total.
 * The private yearOf and monthOf give the first entry's key in the same form the loops build for
 * later entries, so that entry joins the first run rather than closing an empty row.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByAccountTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByBuildingTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByDataTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByTenantTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByUnitForBuildingTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public class CashflowReports
{
    /**
     * Codes for the type argument of cashflowByGroup; each one chooses which name forms the third
     * part of the key and which table model is returned, and any other value with empty input
     * gives a CashflowByDataTableModel.
     */
    public static final int BY_BUILDING = 0;
    public static final int BY_UNIT = 1;
    public static final int BY_TENANT = 2;
    public static final int BY_ACCOUNT = 3;

    /**
     * Returns rows of year, month name and formatted total, one for each run of adjacent entries
     * in the same month; an empty vector gives a model with no rows.
     */
    public static TableModel cashflowTotals(Vector<AccountEntry> entries)
    {
        /*
         * First find out how many separate groups we have of year and month
         */
        if (entries.size() == 0) return new CashflowTableModel(new String[0][]);

        // Seeding the current key from the first entry makes the first pass of the loop match, so
        // that entry is added to total and no row is closed before any data.
        AccountEntry trans = entries.elementAt(0);
        String d = yearOf(trans);
        String m = monthOf(trans);

        String d1 = null;
        String m1 = null;

        double total = 0;
        Vector v = new Vector();

        for (int i = 0; i < entries.size(); i++)
        {
            trans = entries.elementAt(i);

            // An entry with an unset date gets an empty year and month, so consecutive undated
            // entries form their own run.
            if (!DateUtils.isUnset(trans.getDate())) {
                d1 = Integer.toString(trans.getDate().getYear());
                m1 = DateUtils.getMonthName(trans.getDate());
            } else {
                d1 = "";
                m1 = "";
            }

            // An entry whose amount text is NSF is not added while its run continues, but it still
            // ends a run when its key differs.
            if (!("NSF".equals(trans.getAmountText())))
            {
                if (d1.equals(d) && m1.equals(m))
                {
                    // Category type 1 counts as money in and any other type as money out.
                    if (trans.getCategory().getType() == 1)
                        total += AmountFormatter.toDouble(trans.getAmountText());
                    else
                        total -= AmountFormatter.toDouble(trans.getAmountText());
                }
            }

            // When the key changes, the previous run's row is stored and the total restarts at
            // this entry's signed amount. For example, entries of 100 at type 1 and 30 at another
            // type in one month, followed by 50 at type 1 in the next month, give a row with 70
            // and then a row with 50.
            if (!d1.equals(d) || !m1.equals(m))
            {
                Object[] o = new Object[3];
                o[0] = d;
                if (TextUtils.isNullOrBlank(m))
                    o[1] = "";
                else
                    o[1] = m;
                o[2] = AmountFormatter.format(total);
                v.add(o);

                d = d1;
                m = m1;
                if (trans.getCategory().getType() == 1)
                    total = AmountFormatter.toDouble(trans.getAmountText());
                else
                    total = -1 * AmountFormatter.toDouble(trans.getAmountText());
            }
        }

        // add the last bit
        Object[] o = new Object[3];
        // Once a key change has happened, d and m equal d1 and m1, so the last run is always
        // written, even when the input holds only one entry.
        o[0] = d1;
        if (TextUtils.isNullOrBlank(m))
            o[1] = "";
        else
            o[1] = m1;
        o[2] = AmountFormatter.format(total);
        v.add(o);

        // The table model takes a plain two-dimensional array, so the collected rows are copied
        // into one.
        Object[][] obs = new Object[v.size()][];
        for (int i = 0; i < v.size(); i++)
        {
            obs[i] = (Object[])v.elementAt(i);
        }

        return new CashflowTableModel(obs);
    }

    /**
     * Works like cashflowTotals, but the key also holds the building, unit, tenant or account name
     * chosen by type, and each row is year, month, name, total.
     */
    public static TableModel cashflowByGroup(Vector<AccountEntry> entries, int type)
    {
        /*
         * First find out how many separate groups we have of year, month and the chosen grouping
         */
        if (entries.size() == 0)
        {
            if (type == BY_BUILDING)
                return new CashflowByBuildingTableModel(new String[0][]);
            else if (type == BY_UNIT)
                return new CashflowByUnitForBuildingTableModel(new String[0][]);
            else if (type == BY_TENANT)
                return new CashflowByTenantTableModel(new String[0][]);
            else if (type == BY_ACCOUNT)
                return new CashflowByAccountTableModel(new String[0][]);
            else
                return new CashflowByDataTableModel(new String[0][]);
        }

        AccountEntry trans = entries.elementAt(0);
        String d = yearOf(trans);
        String m = monthOf(trans);

        String s = null;

        // Seeds the grouping name from the first entry so the first pass matches its own key.
        if (type == BY_BUILDING)
        {
            s = trans.getBuilding().getName();
        }
        else if (type == BY_UNIT)
        {
            s = trans.getUnit().getName();
        }
        else if (type == BY_TENANT)
        {
            s = trans.getTenant().getFullName();
        }
        else if (type == BY_ACCOUNT)
        {
            s = trans.getAccount().getName();
        }

        String d1 = null;
        String m1 = null;
        String s1 = null;

        double total = 0;
        Vector v = new Vector();

        for (int i = 0; i < entries.size(); i++)
        {
            trans = entries.elementAt(i);

            if (!DateUtils.isUnset(trans.getDate())) {
                d1 = Integer.toString(trans.getDate().getYear());
                m1 = DateUtils.getMonthName(trans.getDate());
            } else {
                d1 = "";
                m1 = "";
            }

            // This entry's grouping name, read in the same way as the seed so the two can be
            // compared.
            if (type == BY_BUILDING)
                s1 = trans.getBuilding().getName();
            else if (type == BY_UNIT)
                s1 = trans.getUnit().getName();
            else if (type == BY_TENANT)
                s1 = trans.getTenant().getFullName();
            else if (type == BY_ACCOUNT)
                s1 = trans.getAccount().getName();

            if (!("NSF".equals(trans.getAmountText())))
            {
                // All three parts must match for the amount to join the running total.
                if (d1.equals(d) && m1.equals(m) && s1.equals(s))
                {
                        if (trans.getCategory().getType() == 1)
                            total += AmountFormatter.toDouble(trans.getAmountText());
                        else
                            total -= AmountFormatter.toDouble(trans.getAmountText());
                }
            }

            if (!d1.equals(d) || !m1.equals(m) || !s1.equals(s))
            {
                Object[] o = new Object[4];
                o[0] = d;
                if (TextUtils.isNullOrBlank(m))
                    o[1] = "";
                else
                    o[1] = m;

                // The total goes in column 3 and the grouping name in column 2, the layout the
                // per-type models receive.
                o[3] = AmountFormatter.format(total);

                o[2] = s;

                v.add(o);
                d = d1;
                m = m1;
                s = s1;
                if (trans.getCategory().getType() == 1)
                    total = AmountFormatter.toDouble(trans.getAmountText());
                else
                    total = -1 * AmountFormatter.toDouble(trans.getAmountText());
            }
        }

        // add the last bit
        Object[] o = new Object[4];
        o[0] = d1;
        if (TextUtils.isNullOrBlank(m))
            o[1] = "";
        else
            o[1] = m1;
        o[3] = AmountFormatter.format(total);
        o[2] = s1;
        v.add(o);

        Object[][] obs = new Object[v.size()][];
        for (int i = 0; i < v.size(); i++)
        {
            obs[i] = (Object[])v.elementAt(i);
        }
        // Picks the model class with the same type checks used for empty input.
        if (type == BY_BUILDING)
            return new CashflowByBuildingTableModel(obs);
        else if (type == BY_UNIT)
            return new CashflowByUnitForBuildingTableModel(obs);
        else if (type == BY_TENANT)
            return new CashflowByTenantTableModel(obs);
        else if (type == BY_ACCOUNT)
            return new CashflowByAccountTableModel(obs);
        else
            return new CashflowByDataTableModel(obs);
    }

    /**
     * Gives "" for an unset date, the same value the loops use, so an undated first entry matches
     * later undated ones.
     */
    private static String monthOf(AccountEntry trans)
    {
		if (DateUtils.isUnset(trans.getDate())) return "";
		return DateUtils.getMonthName(trans.getDate());
	}

	private static String yearOf(AccountEntry trans)
    {
		if (DateUtils.isUnset(trans.getDate())) return "";
		return Integer.toString(trans.getDate().getYear());
	}
}
