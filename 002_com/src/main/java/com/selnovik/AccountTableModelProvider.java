package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Implements ServerAccountTableSource by forwarding each call unchanged to SummaryTableService.
 */
public class AccountTableModelProvider implements ServerAccountTableSource {

    @Override
    public TableModel createTableModel() {
        return SummaryTableService.buildSummaryTable();
    }

    @Override
    public TableModel createTableModel(int accountId) {
        return SummaryTableService.buildSummaryTableFor(accountId);
    }
}
