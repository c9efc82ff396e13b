package com.drarara.core.tablemodels.reports.accounting;

import com.drarara.core.tablemodels.reports.GenericTableModel;

/**
 * The accounts list: name, e-mail, phone and address of each account.
 */
@SuppressWarnings("serial")
public class AccountTableModel extends GenericTableModel {

    public AccountTableModel(Object[][] data) {
        super(data);
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Name", "Email", "Phone", "Address"};
    }
}
