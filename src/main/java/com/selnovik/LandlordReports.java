package com.selnovik;

import com.drarara.core.tablemodels.reports.LandlordTableModel;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Generates the tables for landlord reports
 */
public class LandlordReports
{
    public static TableModel landlordTable(List<Landlord> contacts)
    {
        String[][] obj = new String[contacts.size()][];
        int i = 0;
        for (Landlord l : contacts)
        {
            obj[i] = new String[4];
            // A landlord of type 1 (COMPANY_TYPE) shows its company name; any other type shows the person's full
            // name.
            obj[i][0] = (l.getType() == 1) ? l.getCompanyName() : l.getCombinedName();
            obj[i][1] = l.getPhone();
            obj[i][2] = l.getEmail();
            obj[i][3] = l.getAddress();
            i++;
        }
        return new LandlordTableModel(obj);
    }
}
