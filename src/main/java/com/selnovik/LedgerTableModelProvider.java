package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Implements LedgerTableSource by forwarding to ListTableFacade.
 */
public class LedgerTableModelProvider implements LedgerTableSource {

    @Override
    public TableModel createTableModel() {
        return ListTableFacade.getListTable();
    }
}
