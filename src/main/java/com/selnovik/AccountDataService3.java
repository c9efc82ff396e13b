package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import com.drarara.core.data.accountdata.AccountEntry;

/**
 * Read-only AccountEntry lookups. Each method opens a connection, makes one AccountDataDao call
 * and closes it in finally. No methods here declare DataException, so only unchecked
 * exceptions can leave them.
 */
public class AccountDataService3 {

    /**
     * Both ints are forwarded in this order to queryByCategoryAndLandlord, so swapping them here
     * changes the query.
     */
    public static Vector<AccountEntry> listByAccountAndPeriod(int an, int p) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByCategoryAndLandlord(connection, an, p);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByAccount(int location) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByCategory(connection, location);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listAll() {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The Vector must be complete when the DAO returns, because the connection is closed
            // as soon as this method exits.
            return AccountDataDao.queryAllDue(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByCustomer(int customerId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByLandlord(connection, customerId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByVendor(int location) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByBuilding(connection, location);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByYear(int year) {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The year value is the only filter passed, forwarded unchanged to queryByTenant.
            return AccountDataDao.queryByTenant(connection, year);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByMonth(int month) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByAccount(connection, month);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listActive() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueForDisplay(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listInactive() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueEntries(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listPosted() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueWithAccounts(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listUnposted() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueWithTenants(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
