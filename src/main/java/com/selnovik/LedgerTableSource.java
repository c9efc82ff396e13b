package com.selnovik;

import javax.swing.table.TableModel;

/**
 * What the server binds to LedgerTableModelProvider (ServiceBindingModule).
 */
public interface LedgerTableSource {

    TableModel createTableModel();
}
