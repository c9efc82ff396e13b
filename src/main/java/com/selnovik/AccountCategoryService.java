/*
 * Static facade over ScheduledAccountEntryDao, where each call takes its own connection from
 * ConnectionManager and keeps no state between calls. Reads pair getConnection with
 * closeConnection in finally. Writes wrap the DAO call in beginTransaction and commitTransaction,
 * roll back on SQLException and rethrow it as a DataException carrying the SQL message.
 * endTransaction then runs in finally on both outcomes.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountingEntry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class AccountCategoryService {
    /**
     * Returns the DAO's array of scheduled entries, and the connection is closed even if the DAO
     * throws.
     */
    public static AccountingEntry[] getAll() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ScheduledAccountEntryDao.getAllScheduledEntries(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Uses the same kind of records as getAll but goes through queryScheduledEntries and returns a
     * Vector.
     */
    public static Vector<AccountingEntry> getAllList() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ScheduledAccountEntryDao.queryScheduledEntries(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Returns the entry the DAO gives back, which callers should use in place of the argument.
     */
    public static AccountingEntry insert(AccountingEntry entry) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            entry = ScheduledAccountEntryDao.saveScheduledEntry(connection, entry);
            ConnectionManager.commitTransaction(connection);
            return entry;
        } catch (SQLException e) {
            // Undoes the write before the error leaves. The fixed code string is shared by every
            // write in these services, so only the SQL message tells failures apart.
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            // Runs after either commit or rollback, so the transaction is closed on every path.
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Deletes by id in one transaction and returns nothing.
     */
    public static void delete(int entryId) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            ScheduledAccountEntryDao.deleteScheduledEntry(connection, entryId);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Single read that returns whatever the DAO yields for the id.
     */
    public static AccountingEntry getById(int entryId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ScheduledAccountEntryDao.getScheduledEntry(connection, entryId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }
}
