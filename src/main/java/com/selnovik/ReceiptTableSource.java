package com.selnovik;

import javax.swing.table.TableModel;

/**
 * What the server binds to ReceiptTableModelProvider (ServiceBindingModule).
 */
public interface ReceiptTableSource {

    TableModel createTableModel();
}
