/*
 * Lists all accounts from the AccountDataService in a table of name, description, type and
 * institution, with the Account object itself in a fifth, hidden column. getRows builds the rows,
 * and createModel wraps them in AccountTableModel2. getAccount and getSelectedAccount read the
 * Account back out of that hidden column by row index.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.Account;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

public class AccountsTable extends TableComponent {

    private static final int COL_NAME = 0;
    private static final int COL_DESCRIPTION = 1;
    private static final int COL_TYPE = 2;
    private static final int COL_INSTITUTION = 3;
    /**
     * This column holds each row's Account object; onColumnsReady hides it, and getAccount reads
     * from it.
     */
    private static final int COL_ACCOUNT = 4;
    private static final String[] columnNames = {"Name", "Description", "Type of Account",
        "Financial Institution", "Account"};
    /**
     * The last fetched accounts, replaced on every getRows call.
     */
    private Account[] accounts;

    public AccountsTable(TabbedTableComponent parent, UiContext ui) {
        super(parent, "2105070341pm", ui);
    }

    @Override
    public void onColumnsReady() {
        setColumnPreferredWidth(COL_NAME, 100);
        setColumnPreferredWidth(COL_DESCRIPTION, 200);
        setColumnPreferredWidth(COL_TYPE, 75);
        setColumnPreferredWidth(COL_INSTITUTION, 100);
        hideColumn(COL_ACCOUNT);
    }

    @Override
    public Object[][] getRows() {
        AccountDataService accountService = ServiceLocator.getLocator().getInstance(AccountDataService.class);
        accounts = accountService.getAllAccountData();
        // A null result and an empty array both yield null rather than an empty row array.
        if (accounts == null) {
            return null;
        }
        if (accounts.length <= 0) {
            return null;
        }
        restoreHiddenColumns();
        Object[][] rows = new Object[accounts.length][];
        for (int i = 0; i < accounts.length; i++) {
            Account a = accounts[i];
            // The row order matches the COL_ constants; for example, index 4 holds the Account.
            Object[] row = new Object[]{a.getName(), a.getDescription(), a.getType(), a.getInstitution(), a};
            rows[i] = row;
        }
        return rows;
    }

    public Account getSelectedAccount() {
        int rowIndex = getTable().getSelectedRow();
        return (Account) getTable().getModel().getValueAt(rowIndex, COL_ACCOUNT);
    }

    public Account getAccount(int rowIndex) {
        return (Account) getTable().getModel().getValueAt(rowIndex, COL_ACCOUNT);
    }

    @Override
    public Object[] getColumnNames() {
        return columnNames;
    }

    public void restoreHiddenColumns() {
    }

    @Override
    public SortableTableModel createModel(Object[][] data, Object[] headers) {
        return new AccountTableModel2(this, new DataTableModel(data, headers));
    }
}
