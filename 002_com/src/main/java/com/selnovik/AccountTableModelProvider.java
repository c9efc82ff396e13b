package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Implements AccountTableSource by forwarding each call unchanged to AccountTableModels.
 */
public class AccountTableModelProvider implements AccountTableSource {

    @Override
    public TableModel createTableModel() {
        return AccountTableModels.createTableModel();
    }

    @Override
    public TableModel createTableModel(int accountId) {
        return AccountTableModels.createTableModel(accountId);
    }
}
