package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import com.drarara.core.data.Appliance;

/**
 * Service layer for entry queries and updates.
 */
public class AccountEntryOperations {
    
    /**
     * Loads the entries for the given id.
     * @param unitId The id to load for
     * @return Vector of entries
     */
    public static Vector<Appliance> loadEntries(int unitId) {
        // The connection is closed in finally, even when the DAO throws.
        Connection conn = ConnectionManager.getConnection();
        try {
            return ApplianceDao.listByUnit(conn, unitId);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Loads all entries.
     * @return Vector of all entries
     */
    public static Vector<Appliance> loadAllEntries() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return ApplianceDao.listAll(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Saves entries to the database.
     * @param entries Vector of entries to save
     * @throws DataException if there's an error saving
     */
    public static void saveEntries(Vector<Appliance> entries) throws DataException {
        // conn starts as null, so if getConnection throws, rollback and endTransaction receive
        // null.
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            // Every entry is saved in one transaction, so a SQLException rolls back the whole
            // batch. Other exceptions skip the rollback and go straight to endTransaction.
            ApplianceDao.saveAll(conn, entries);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            // Runs on every path, after either commit or rollback.
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Deletes an entry.
     * @param entryId The entry ID to delete
     * @throws DataException if there's an error deleting
     */
    public static void deleteEntry(int entryId) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            // The single delete runs inside a transaction and is rolled back on SQLException.
            ConnectionManager.beginTransaction(conn);
            ApplianceDao.deleteById(conn, entryId);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Deletes the entries for the given id.
     * @param unitId The unit id to delete for
     * @throws DataException if there's an error deleting
     */
    public static void deleteByUnit(int unitId) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            ApplianceDao.deleteByUnit(conn, unitId);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Gets an entry by ID.
     * @param entryId The entry ID
     * @return The entry
     */
    public static Appliance getEntry(int entryId) {
        // The entry is looked up on a short-lived connection that is closed before the method
        // returns.
        Connection conn = ConnectionManager.getConnection();
        try {
            return ApplianceDao.findById(conn, entryId);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }
}
