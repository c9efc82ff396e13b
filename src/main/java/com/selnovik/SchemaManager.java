package com.selnovik;

import java.io.File;
import java.sql.Connection;

/**
 * Creation and upgrade of the server database's schema, done by DatabaseManager (through
 * ServerDatabaseConnection).
 */
public class SchemaManager {

    /**
     * Creates the schema of a new database or upgrades an older one; the steps run on connections
     * of their own, so the given connection only holds the caller's transaction.
     */
    public static void upgradeSchema(Connection connection) {
        DatabaseManager.startDatabase(new GenerationContext());
    }

    /**
     * Starts the database (again, after a restore) and brings its schema up to date.
     */
    public static void restartDatabase(ProgressListener settings) {
        DerbyDatabaseManager.startDatabase();
        new DerbyDatabaseManager().upgradeSchema();
    }

    /**
     * Compacts every table.
     */
    public static void compactTables() {
        Connection connection = DatabaseConnections.getConnection();
        try {
            DatabaseManager.compressTables(connection);
        } finally {
            DatabaseConnections.releaseConnection(connection);
        }
    }

    public static boolean isVersionSupported() {
        return DatabaseManager.isVersionSupported();
    }

    public static boolean isNewerVersion(String version) {
        return ConnectionManager.isVersionNewerThan1105(version);
    }

    /**
     * A database written by a newer program cannot be used.
     */
    public static boolean isLocked() {
        File version = new File(DatabaseFiles.databasePath + ".version");
        try {
            return version.exists() && isNewerVersion(DatabaseFiles.readText(version).trim());
        } catch (Exception e) {
            throw new VersionReadException("Error determining SelnoVik database version");
        }
    }
}
