package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * The desktop's TableProvider (the category list): built in this process on one connection that
 * goes back in finally, as the server does for the request RemoteSummaryTableGateway sends.
 */
public class LocalTableProvider implements TableProvider {

    @Override
    public TableModel getTable() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return CategoryTableModels.createCategoryTableModel(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }
}
