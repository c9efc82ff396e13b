package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * Each method opens a connection, builds one TableModel through SimpleTableModels and closes it. The
 * model must not query the connection afterwards.
 */
public class SummaryTableService {

    public static TableModel buildSummaryTable()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SimpleTableModels.createListTableModel(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static TableModel buildSummaryTableFor(int landlordId)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SimpleTableModels.createListTableModelForId(connection, landlordId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
