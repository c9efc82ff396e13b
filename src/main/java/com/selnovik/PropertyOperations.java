/*
 * Static preference reads and writes through PreferenceDao, run on connections from
 * ConnectionManager. Writes take a connection, begin a transaction, make one DAO call and commit.
 * An SQLException rolls back and is rethrown as the checked DataException, which every write
 * declares, and endTransaction runs in finally either way. Reads skip the transaction and hand the
 * connection back with closeConnection in finally, so it returns even when the query throws.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import com.drarara.core.data.Image2;

public class PropertyOperations {

    /**
     * All settings are saved in a single transaction, so one failing row rolls back the whole
     * table.
     */
    public static void saveProperties(Hashtable<String, String> settings) throws DataException {
        Connection conn = null;
        try {
            // Save All Settings Hashtable
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            PreferenceDao.saveAll(conn, settings);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            // Rolling back before the rethrow keeps a failed write from leaving partial changes
            // committed.
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Returns the DAO's stored value for the key as it is, with no default applied here.
     */
    public static String getProperty(String key) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return PreferenceDao.getValue(conn, key);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * One connection serves the whole lookup of all the tokens, and the DAO's table is returned
     * unchanged.
     */
    public static Hashtable<String, String> getProperties(String[] tokens) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return PreferenceDao.loadByNames(conn, tokens);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The only write made is clearing the report logo, in its own transaction with the same error
     * code as the other writes.
     */
    public static void clearProperties() throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            PreferenceDao.clearReportLogo(conn);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Stores the given image as the report logo, committed on its own.
     */
    public static void saveReportLogo(Image2 reportlogo2) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            PreferenceDao.setReportLogo(conn, reportlogo2);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Each call is its own transaction; to write many keys together, saveProperties commits them
     * at once.
     */
    public static void setProperty(String key, String value) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            PreferenceDao.setValue(conn, key, value);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }

}
