/*
 * Passes the search string unchanged, with a connection from ConnectionManager, to
 * SearchTableModels and returns its TableModel, closing the connection in finally.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class SearchTableService {

    public static TableModel buildSearchTable(String query) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SearchTableModels.createSearchTableModel(connection, query);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
