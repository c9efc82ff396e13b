/*
 * Takes a connection, has SimpleTableModels build the list TableModel from it, and closes the
 * connection in finally even if building fails.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class ListTableService {

    public static TableModel buildListTable() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SimpleTableModels.createListTableModel(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
