package com.drarara.core.tablemodels.reports.accounting;

import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;

/**
 * Accounting entries led by the building name in column 0, then the basic entry columns. No total
 * rows at this level; the Totals subclass adds one per building.
 */
@SuppressWarnings("serial")
public class AccountEntryByBuildingForLandlordTableModel extends GenericTotalsTableModel {

    public AccountEntryByBuildingForLandlordTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Building",
                    "Date Due",
                    "Date Paid",
                    "Description",
                    "Category",
                    "Amount Due",
                    "Amount Paid",
                    "Amount Remaining"};
    }

    @Override
    public void addTotalRows() {
    }
}
