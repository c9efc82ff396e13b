/*
 * Serves email lists as Vectors of String[] rows, with one ReportDao call per static method. Each
 * getX query has a matching getAllX query, and listEmailContacts is the one filtered call. No
 * fields are kept, so calls are independent. Every method declares DataException, yet nothing in
 * these bodies creates one, so it can only come from ConnectionManager or ReportDao.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

/**
 * Read-only lists of String[] rows from ReportDao. The row layout is whatever the DAO builds. Each
 * call uses its own connection, which is closed before the method returns.
 */
public class ReportListService {

    public static Vector<String[]> listTenantEmails()
            throws DataException {
        // Taken outside the try so that a failure to get a connection skips closeConnection.
        Connection connection = ConnectionManager.getConnection();
        try {
            // The DAO must read every row before it returns, because the finally closes the
            // connection right afterwards.
            return ReportDao.getTenantEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * The All variant calls a separate DAO query. How its rows differ from those of
     * listTenantEmails is decided in ReportDao, not here.
     */
    public static Vector<String[]> listAllTenantEmails()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getAllTenantEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listLandlordEmails()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getLandlordEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listAllLandlordEmails()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getAllLandlordEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * The contact and vendor pairs below follow the same plain-and-All split, and each calls its
     * own ReportDao method.
     */
    public static Vector<String[]> listContactEmails()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getContactEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listAllContactEmails()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getAllContactEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listVendorEmails()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getVendorEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listAllVendorEmails()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            // This is the last of the unfiltered lists. Like the others it takes no arguments, so
            // its result depends only on what the database holds at call time.
            return ReportDao.getAllVendorEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listEmailContacts(boolean selected, int category)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The flag and the category value both go to ReportDao.getEmailContacts unchanged. No
            // range check is made on the category here.
            return ReportDao.getEmailContacts(connection, selected, category);
        } finally {
            // This runs even when the DAO throws, so a failed filtered query still releases its
            // connection.
            ConnectionManager.closeConnection(connection);
        }
    }

}
