/*
 * Static facade over SuggestedAccountEntryDao. Each read opens its own connection and closes it in
 * finally. Each write runs in a transaction that rolls back and rethrows SQLException as
 * DataException. The three list reads call three different DAO queries and return array or Vector
 * shapes. saveAll persists a whole Vector in one transaction, so an SQLException on any element
 * undoes the others.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry2;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class AccountTypeService {
    public static AccountEntry2[] getAll() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SuggestedAccountEntryDao.getAllSuggestedEntries(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Not an array copy of getAll: it runs the DAO's by-category-type query, which takes no filter
     * argument.
     */
    public static AccountEntry2[] getAllArray() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SuggestedAccountEntryDao.getSuggestedEntriesByCategoryType(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Vector-shaped read backed by loadSuggestedEntries rather than either array query.
     */
    public static Vector<AccountEntry2> getAllVector() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SuggestedAccountEntryDao.loadSuggestedEntries(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Saves all entries in a single transaction, so a failure part way through also rolls back the
     * entries already written. What an empty Vector does depends on the DAO.
     */
    public static void saveAll(Vector<AccountEntry2> entries) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedAccountEntryDao.saveSuggestedEntries(connection, entries);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Removes one suggested entry by id inside its own transaction.
     */
    public static void delete(int entryId) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            SuggestedAccountEntryDao.removeSuggestedEntry(connection, entryId);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Single read by id, returning whatever the DAO yields.
     */
    public static AccountEntry2 getById(int entryId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SuggestedAccountEntryDao.getSuggestedEntry(connection, entryId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }
}
