package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connections and transactions of the facades the server and the desktop share: connections come
 * from the bound DatabaseConnection (ConnectionManager), and closing them gives them back.
 */
public class DatabaseConnections {

    private static Logger logger = LoggerFactory.getLogger(DatabaseConnections.class);

    /**
     * The marker of the newest schema step, which this server writes and opens.
     */
    public static final String CURRENT_VERSION = "llmax_v1105p";

    public static Connection getConnection() {
        return ConnectionManager.getConnection();
    }

    public static Connection openConnection() {
        return getConnection();
    }

    public static void beginTransaction(Connection connection) throws SQLException {
        connection.setAutoCommit(false);
    }

    public static void commitTransaction(Connection connection) throws SQLException {
        connection.commit();
    }

    /**
     * Starts the transaction in which the schema is created or upgraded.
     */
    public static void beginSchemaUpgrade(Connection connection) throws SQLException {
        beginTransaction(connection);
    }

    /**
     * Commits the schema creation or upgrade.
     */
    public static void commitSchemaUpgrade(Connection connection) throws SQLException {
        commitTransaction(connection);
    }

    public static void rollbackTransaction(Connection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.rollback();
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataAccessException("1211111203pm", "Error rolling back database connection" + e.getMessage());
        }
    }

    public static void rollback(Connection connection) {
        rollbackTransaction(connection);
    }

    /**
     * Autocommit is restored before the connection goes back to the pool.
     */
    public static void closeTransaction(Connection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.setAutoCommit(true);
        } catch (SQLException e) {
            throw new DataAccessException("1211111206pm", "Error resetting connection: " + e.getMessage());
        } finally {
            releaseConnection(connection);
        }
    }

    public static void endTransaction(Connection connection) {
        closeTransaction(connection);
    }

    public static void releaseConnection(Connection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.close();
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            throw new DataAccessException("1125110346pm", "Error closing database connection" + e.getMessage());
        }
    }

    public static void closeConnection(Connection connection) {
        releaseConnection(connection);
    }

    /**
     * True when the version (of the database files) is the one this server writes.
     */
    public static boolean matchesVersion(String version) {
        return CURRENT_VERSION.equals(version);
    }

    public static boolean isValidKey(String key) {
        return matchesVersion(key);
    }
}
