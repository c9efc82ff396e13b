package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

/**
 * Read-only lists of String[] rows from ReportDao. The row layout is whatever the DAO builds. Each
 * call uses its own connection, which is closed before the method returns.
 */
public class ReportListService {

    public static Vector<String[]> listOpenItems()
            throws DataException {
        // Taken outside the try so that a failure to get a connection skips closeConnection.
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getTenantEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listClosedItems()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getAllTenantEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listOverdueItems()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getLandlordEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listPendingItems()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getAllLandlordEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listRecentItems()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getContactEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listArchivedItems()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getAllContactEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listDraftItems()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getVendorEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listCancelledItems()
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportDao.getAllVendorEmails(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<String[]> listItems(boolean selected, int category)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The flag and the category value both go to ReportDao.getEmailContacts unchanged. No
            // range check is made on the category here.
            return ReportDao.getEmailContacts(connection, selected, category);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
