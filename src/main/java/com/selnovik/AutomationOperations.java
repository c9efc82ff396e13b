/*
 * Loads and saves Automation records through AutomationDao on a fresh connection from
 * ConnectionManager; the read closes its connection in finally, and the save runs in a
 * transaction.
 */
package com.selnovik;

import com.drarara.core.data.automation.Automation;

import java.sql.Connection;
import java.sql.SQLException;

public class AutomationOperations {
    public static Automation load(Automation preference) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AutomationDao.findById(connection, preference);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Automation save(Automation preference) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // The parameter is replaced by the DAO's returned copy, so the caller gets what was
            // stored; on SQLException the transaction is rolled back and a DataException with the
            // SQL message is thrown.
            preference = AutomationDao.save(connection, preference);
            ConnectionManager.commitTransaction(connection);
            return preference;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("3016140428pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }
}
