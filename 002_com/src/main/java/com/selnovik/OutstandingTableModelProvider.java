package com.selnovik;

import javax.swing.table.TableModel;

/**
 * A DataAccessException from CountService is declared and passed through unchanged.
 */
public class OutstandingTableModelProvider implements TableModelProvider {

    @Override
    public TableModel createTableModel() throws DataAccessException {
        return CountService.createTableModel();
    }
}
