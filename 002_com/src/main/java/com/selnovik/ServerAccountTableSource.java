package com.selnovik;

import javax.swing.table.TableModel;

/**
 * What the server binds to AccountTableModelProvider (ServiceBindingModule): all rows, or the rows
 * of one id.
 */
public interface ServerAccountTableSource {

    TableModel createTableModel();

    TableModel createTableModel(int accountId);
}
