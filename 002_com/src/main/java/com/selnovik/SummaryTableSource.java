package com.selnovik;

import javax.swing.table.TableModel;

/**
 * What the server binds to SummaryTableModelProvider (ServiceBindingModule).
 */
public interface SummaryTableSource {

    TableModel createTableModel(int fromYear, int toYear);

    TableModel createTableModel(int propertyId);

    TableModel createAlternateTableModel(int fromYear, int toYear);

    TableModel createTableModel();

    TableModel createAlternateTableModel(int propertyId);
}
