/*
 * Wraps one AccountDataDao query per public static method, and each method returns the DAO's
 * Vector of AccountEntry. The class holds no fields, so calls share no state and can run in any
 * order. Filter ids pass straight through as ints. The five no-argument Due methods differ only in
 * which DAO query they call.
 */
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
    public static Vector<AccountEntry> listByCategoryAndLandlord(int categoryId, int landlordId) {
        // The connection is taken before the try, so if getConnection throws, the finally is
        // skipped and closeConnection never receives a connection that was not opened. Every
        // method below keeps this same order.
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByCategoryAndLandlord(connection, categoryId, landlordId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * The category id is forwarded with no range check, so zero or a negative value reaches
     * queryByCategory as given.
     */
    public static Vector<AccountEntry> listByCategory(int categoryId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByCategory(connection, categoryId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * This method takes no filter. Which entries count as due is decided inside queryAllDue, not
     * here.
     */
    public static Vector<AccountEntry> listAllDue() {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The Vector must be complete when the DAO returns, because the connection is closed
            // as soon as this method exits.
            return AccountDataDao.queryAllDue(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByLandlord(int landlordId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByLandlord(connection, landlordId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * As in the other single-id lookups, the id is not validated, and the returned Vector comes
     * straight from the DAO.
     */
    public static Vector<AccountEntry> listByBuilding(int buildingId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByBuilding(connection, buildingId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByTenant(int tenantId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByTenant(connection, tenantId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listByAccount(int accountId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryByAccount(connection, accountId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * listDueForDisplay, listDueEntries, listDueWithAccounts and listDueWithTenants share this
     * shape. Each differs only in the DAO query it calls, and that query alone sets what its
     * result holds.
     */
    public static Vector<AccountEntry> listDueForDisplay() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueForDisplay(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listDueEntries() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueEntries(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<AccountEntry> listDueWithAccounts() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueWithAccounts(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * If the DAO call throws, the finally still closes the connection before the exception leaves
     * the method.
     */
    public static Vector<AccountEntry> listDueWithTenants() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountDataDao.queryDueWithTenants(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
