/*
 * Static facade over ContactDao2 for payees. Reads open and close their own connection, while save
 * and delete run in a transaction that rolls back and rethrows SQLException as DataException.
 * getRegistered differs: it reads from the PayeeCache singleton and opens no database connection.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class PayeeService {
    public static Payee[] getAll() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ContactDao2.getAllContactsArray(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Filters by contact type; the string goes to ContactDao2.getContactsByType.
     */
    public static Vector<Payee> getByName(String type) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ContactDao2.getContactsByType(connection, type);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Returns the contact type values from ContactDao2.getContactTypes.
     */
    public static Vector<String> getNames() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ContactDao2.getContactTypes(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<Payee> getAllVector() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ContactDao2.getAllContacts(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Saves inside a transaction and returns the DAO's object, which callers should use instead of
     * the argument.
     */
    public static Payee save(Payee payee) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            payee = ContactDao2.saveContact(connection, payee);
            ConnectionManager.commitTransaction(connection);
            return payee;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Deletes the given payee in a transaction. There is no reference check here, unlike
     * AccountDataService2.deleteIfUnused.
     */
    public static void delete(Payee payee) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            ContactDao2.deleteContact(connection, payee);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static Payee getById(int payeeId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ContactDao2.getContact(connection, payeeId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Served from PayeeCache for the filter type rather than by a database query.
     */
    public static Vector getRegistered(int filterType) {
        return PayeeCache.getInstance().getListForFilter(filterType);
    }
}
