package com.selnovik;

import javax.swing.table.TableModel;

/**
 * Column type is optional; single-argument forms take only the row type.
 */
public interface GridTableSource {
    public TableModel getTable(int rowType, int columnType);
    public TableModel getTable(int rowType);

    public TableModel getSummaryTable(int rowType, int columnType);
    public TableModel getTable();
    public TableModel getSummaryTable(int rowType);
}
