package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * The category list table the client's category list report asks for (request 36), built on one
 * borrowed connection that goes back in finally.
 */
public class ReceiptTableModels {

    public static TableModel createTableModel() {
        Connection connection = DatabaseConnections.getConnection();
        try {
            return CategoryTableModels.createCategoryTableModel(connection);
        } finally {
            DatabaseConnections.releaseConnection(connection);
        }
    }
}
