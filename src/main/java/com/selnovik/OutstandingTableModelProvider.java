package com.selnovik;

import javax.swing.table.TableModel;

/**
 * A DataAccessException from ListTableService is declared and passed through unchanged.
 */
public class OutstandingTableModelProvider implements TableModelProvider {

    @Override
    public TableModel createTableModel() throws DataAccessException {
        return ListTableService.buildListTable();
    }
}
