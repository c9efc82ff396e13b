package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Implements ServerAccountTableSource by forwarding each call unchanged to SummaryTableService.
 */
public class AccountTableModelProvider implements ServerAccountTableSource {

    @Override
    public TableModel getTable() {
        return SummaryTableService.buildSummaryTable();
    }

    @Override
    public TableModel getTable(int accountId) {
        return SummaryTableService.buildSummaryTableFor(accountId);
    }
}
