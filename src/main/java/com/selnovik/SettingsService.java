/*
 * Serves license and preference values through LicenseDao and PreferenceDao. Every method opens
 * one connection, makes a single DAO call and closes the connection in finally, so no state
 * carries between calls. Only updateSetting declares DataException.
 */
package com.selnovik;

import java.sql.Connection;

public class SettingsService {

    /**
     * The boolean is whatever LicenseDao.insertLicense returns for the given name and number.
     */
    public static boolean checkCredentials(String codeName, String codeNumber) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LicenseDao.insertLicense(conn, codeName, codeNumber);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The stored value of the named preference, on a connection closed afterwards.
     */
    public static String getSetting(String name) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return PreferenceDao.getValue(conn, name);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The DAO result is discarded, so callers cannot tell whether anything changed.
     */
    public static void setSetting(String oldSetting, String newSetting) {
        Connection conn = ConnectionManager.getConnection();
        try {
            LicenseDao.updateLicense(conn, oldSetting, newSetting);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Unlike setSetting, this goes through updateLicenseChecked, returns its boolean and lets
     * DataException reach the caller.
     */
    public static boolean updateSetting(String oldSetting, String newSetting) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Update License Code
            return LicenseDao.updateLicenseChecked(conn, oldSetting, newSetting);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Reads the license code through getLicenseCode, while getDefaultSetting below reads the name.
     */
    public static String getCurrentSetting() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LicenseDao.getLicenseCode(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static String getDefaultSetting() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LicenseDao.getLicenseName(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Both values come back together in one array from a single DAO call.
     */
    public static String[] getSettingNames() {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Select License Name and Code
            return LicenseDao.getLicenseNameAndCode(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Returns the license id stored in the database, as getDatabaseLicenseId gives it.
     */
    public static String getSettingsToken() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LicenseDao.getDatabaseLicenseId(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

}
