/*
 * Builds check report table models by turning each Check in a list into one row, in list order.
 * The methods differ only in which columns they fill and which model class they return. Two
 * methods also put the Check object itself in the last column.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.check.CheckByDataTableModel;
import com.drarara.core.tablemodels.reports.check.CheckForAccountTableModel;
import com.drarara.core.tablemodels.reports.check.CheckForAllTableModel;
import com.drarara.core.tablemodels.reports.check.CheckTableModel;

import java.util.List;

/** Table models for populating check reports */
public class CheckReports
{
    /**
     * Six columns per row: date, number, account, category, amount and memo, with no payee.
     */
    public static CheckTableModel checkTable(List<Check> data)
    {
        int size = data.size();
        int i = 0;
        Object[][] obj = new Object[size][];
        for (Check c : data)
        {
            obj[i] = new Object[6];
            obj[i][0] = c.getDate();
            obj[i][1] = c.getNumber();
            obj[i][2] = c.getAccountName();
            obj[i][3] = c.getCategoryName();
            obj[i][4] = c.getAmount();
            obj[i][5] = c.getMemo();
            i++;
        }
        return new CheckTableModel(obj);
    }

    /**
     * Eight columns that add the payee after the account, with the Check itself in the last
     * column.
     */
    public static CheckTableModel checkForAllTable(List<Check> data)
    {
        int size = data.size();
        int i = 0;
        Object[][] obj = new Object[size][];
        for (Check c : data)
        {
            obj[i] = new Object[8];
            obj[i][0] = c.getDate();
            obj[i][1] = c.getNumber();
            obj[i][2] = c.getAccountName();
            obj[i][3] = c.getPayee();
            obj[i][4] = c.getCategoryName();
            obj[i][5] = c.getAmount();
            obj[i][6] = c.getMemo();
            obj[i][7] = c;
            i++;
        }
        return new CheckForAllTableModel(obj);
    }

    /**
     * Seven columns that leave out the account name but keep the payee, with the Check itself
     * last.
     */
    public static CheckTableModel checkForAccountTable(List<Check> data)
    {
        int size = data.size();
        int i = 0;
        Object[][] obj = new Object[size][];
        for (Check c : data)
        {
            obj[i] = new Object[7];
            obj[i][0] = c.getDate();
            obj[i][1] = c.getNumber();
            obj[i][2] = c.getPayee();
            obj[i][3] = c.getCategoryName();
            obj[i][4] = c.getAmount();
            obj[i][5] = c.getMemo();
            obj[i][6] = c;
            i++;
        }
        return new CheckForAccountTableModel(obj);
    }

    /**
     * Same first seven columns as checkForAllTable, but the last column holds the check's group
     * name.
     */
    public static CheckByDataTableModel checkByDataTable(List<Check> data)
    {
        int size = data.size();
        int i = 0;
        Object[][] obj = new Object[size][];
        for (Check c : data)
        {
            obj[i] = new Object[8];
            obj[i][0] = c.getDate();
            obj[i][1] = c.getNumber();
            obj[i][2] = c.getAccountName();
            obj[i][3] = c.getPayee();
            obj[i][4] = c.getCategoryName();
            obj[i][5] = c.getAmount();
            obj[i][6] = c.getMemo();
            obj[i][7] = c.getGroupName();
            i++;
        }
        return new CheckByDataTableModel(obj);
    }

    /**
     * Identical to checkByDataTable apart from putting the building name in the last column, and
     * it returns the same model class.
     */
    public static CheckByDataTableModel checkByBuildingTable(List<Check> data)
    {
        int size = data.size();
        int i = 0;
        Object[][] obj = new Object[size][];
        for (Check c : data)
        {
            obj[i] = new Object[8];
            obj[i][0] = c.getDate();
            obj[i][1] = c.getNumber();
            obj[i][2] = c.getAccountName();
            obj[i][3] = c.getPayee();
            obj[i][4] = c.getCategoryName();
            obj[i][5] = c.getAmount();
            obj[i][6] = c.getMemo();
            obj[i][7] = c.getBuildingName();
            i++;
        }
        return new CheckByDataTableModel(obj);
    }
}
