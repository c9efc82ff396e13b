package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Implements LedgerTableSource by forwarding to LedgerTableModels.
 */
public class LedgerTableModelProvider implements LedgerTableSource {

    @Override
    public TableModel createTableModel() {
        return LedgerTableModels.createTableModel();
    }
}
