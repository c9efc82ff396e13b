/*
 * Builds the statement TableModel from StatementTableModels over a connection that is closed in
 * finally, whether building succeeds or throws.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class TableModelService {

    public static TableModel buildTableModel() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return StatementTableModels.createStatementTableModel(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
