/*
 * Reads and writes the single licenseCode row with id 1, and reads an id from the databaseLicense
 * table, over a caller-supplied JDBC connection. Each method opens and closes its own statement.
 * SQLExceptions are rethrown as DataException, and every method except updateLicenseChecked logs
 * them first.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseDao {

//-------------------------------------------------------------------------------------------------
    // Column names in the licenseCode table
    //-------------------------------------------------------------------------------------------------
    private static Logger logger = LoggerFactory.getLogger(LicenseDao.class);
    private static final String ID_COLUMN = "id";
    private static final String NAME_COLUMN = "name";
    private static final String CODE_COLUMN = "code";

    /**
     * Public, mutable and shared by every caller, starting at 0.
     */
    public static int status = 0;

//-------------------------------------------------------------------------------------------------
    // CRUD Methods
    //-------------------------------------------------------------------------------------------------
    @SneakyThrows
    public static boolean insertLicense(Connection con, String name, String code) {

        try {
            PreparedStatement statement = con.prepareStatement("INSERT INTO licenseCode VALUES(?,?,?,?)");
            statement.setInt(1, 1);
            statement.setString(2, name);
            statement.setString(3, code);
            statement.setInt(4, 1);
            boolean b = statement.execute();
            statement.close();
            return b;
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }

    }

    /**
     * Overwrites name and code of row 1. If that row is missing, nothing is updated and no error
     * is raised.
     */
    @SneakyThrows
    public static synchronized void updateLicense(Connection con, String name,
        String code) {

        try {
            PreparedStatement statement = con.prepareStatement("UPDATE licenseCode SET name=?, code=?  WHERE id= ?");
            statement.setString(1, name);
            statement.setString(2, code);
            statement.setInt(3, 1);
            statement.execute();
            statement.close();
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
    }

    /**
     * Runs the same update as updateLicense but returns execute()'s result, which is false for an
     * update count, and does not log failures.
     */
    public static synchronized boolean updateLicenseChecked(Connection con,
        String name, String code) throws DataException {
        boolean b = false;

        try {
            PreparedStatement statement = con.prepareStatement("UPDATE licenseCode SET name=?, code=? WHERE id= ?");
            statement.setString(1, name);
            statement.setString(2, code);
            statement.setInt(3, 1);
            b = statement.execute();
            statement.close();
        } catch (SQLException ex) {
            throw new DataException(ex.getMessage());
        }

        return b;
    }

    /**
     * Reads the code column of row 1.
     */
    public static String getLicenseCode(Connection con) {
        return getLicenseField(con, CODE_COLUMN);
    }

    /**
     * Reads the name column of row 1.
     */
    public static String getLicenseName(Connection con) {
        return getLicenseField(con, NAME_COLUMN);
    }

    @SneakyThrows
    public static String[] getLicenseNameAndCode(Connection con) {

        String[] licenseInfo = new String[2];

        try {
            Statement statement = con.createStatement();
            ResultSet result = statement.executeQuery("SELECT * FROM licenseCode WHERE id=1");
            // The result of next() is ignored. With no row, the getters throw SQLException, which
            // surfaces as the DataException below.
            result.next();
            licenseInfo[0] = result.getString("name");
            licenseInfo[1] = result.getString("code");
            result.close();
            statement.close();
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException(
                "Error retrieving license. Database is corrupted. Please contact Acme support at support@acme.example");
        }

        return licenseInfo;
    }

    @SneakyThrows
    private static String getLicenseField(Connection con, String columnName) {

        try {
            Statement statement = con.createStatement();
            ResultSet result = statement.executeQuery("SELECT * FROM licenseCode WHERE id=1");
            result.next();
            String s = result.getString(columnName);
            result.close();
            statement.close();
            return s;
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }

    }

    @SneakyThrows
    public static String getDatabaseLicenseId(Connection con) {
        try {
            Statement statement = con.createStatement();
            ResultSet result = statement.executeQuery("SELECT id FROM databaseLicense");
            result.next();
            String s = result.getString("id");
            result.close();
            statement.close();
            return s;
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new DataException(ex.getMessage());
        }
    }
}
