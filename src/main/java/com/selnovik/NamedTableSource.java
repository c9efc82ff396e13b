package com.selnovik;

import javax.swing.table.TableModel;

/**
 * What the server binds to NamedTableModelProvider (ServiceBindingModule).
 */
public interface NamedTableSource {

    TableModel createTableModel(String label);
}
