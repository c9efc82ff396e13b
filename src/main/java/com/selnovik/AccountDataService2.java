/*
 * Static facade over PaymentTypeDao that handles connections like the other services here. Reads
 * open and close a connection per call. Writes run in a transaction, roll back on SQLException and
 * rethrow it as DataException. deleteIfUnused first asks ReferenceGuard whether the payment type
 * is referenced and deletes only when it is not, while forceDelete goes straight to the DAO's
 * forced delete.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.PaymentType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class AccountDataService2 {
    public static Vector<PaymentType> getAll() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return PaymentTypeDao.getAllPaymentTypes(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Id of the payment type treated as "check". CheckService2 compares each entry's payment type
     * against the DAO value behind this id.
     */
    public static int getCheckPaymentTypeId() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return PaymentTypeDao.getCheckPaymentTypeId(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static PaymentType getById(int paymentTypeId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return PaymentTypeDao.getPaymentTypeById(connection, paymentTypeId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Saves through the DAO inside a transaction and returns the DAO's object, which callers
     * should use instead of the argument.
     */
    public static PaymentType insert(PaymentType type) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            type = PaymentTypeDao.savePaymentType(connection, type);
            ConnectionManager.commitTransaction(connection);
            return type;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Returns false, without starting a transaction, when the type is referenced, and true after a
     * committed delete. The reference check runs before beginTransaction, so it is not part of the
     * same transaction as the delete.
     */
    public static boolean deleteIfUnused(PaymentType type) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            if (ReferenceGuard.isPaymentTypeInUse(connection, type.getID())) {
                // This early return still passes through finally, so endTransaction runs even
                // though beginTransaction was never called.
                return false;
            }
            ConnectionManager.beginTransaction(connection);
            PaymentTypeDao.deletePaymentType(connection, type);
            ConnectionManager.commitTransaction(connection);
            return true;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Calls forceDeletePaymentType with no ReferenceGuard check, so the treatment of existing
     * references is left to that DAO method.
     */
    public static void forceDelete(PaymentType type) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            PaymentTypeDao.forceDeletePaymentType(connection, type);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }
}
