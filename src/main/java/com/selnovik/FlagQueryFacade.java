/*
 * Answers whether a vendor, landlord, category, account, payment type, tenant, unit or building is
 * still referenced, or whether a work order is suggested, by asking ReferenceGuard. Every method
 * follows one pattern: get a connection, begin a transaction, run the check, commit, and return
 * the answer, with endTransaction in finally. Each SQLException becomes a DataException with the
 * same fixed code and the driver message, so the code alone does not tell a caller which check
 * failed.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Each check runs one ReferenceGuard query in its own transaction.
 */
public class FlagQueryFacade {
    
    /**
     * The id is passed on unchanged, with no range or existence check before the query.
     */
    public static boolean isVendorInUse(int id) throws DataException {
        // conn starts as null, so a failure in getConnection still reaches rollback and
        // endTransaction with null.
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            // The transaction begins only after getConnection returns, so if getConnection throws,
            // endTransaction runs in finally with no transaction begun.
            ConnectionManager.beginTransaction(conn);
            // The in-use answer is read inside the transaction and returned only after the commit
            // succeeds.
            boolean result = ReferenceGuard.isVendorInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            // Only SQLException is rolled back and wrapped. Other exceptions pass straight through
            // to endTransaction.
            ConnectionManager.rollbackTransaction(conn);
            // The new DataException keeps only the message text of the SQLException, not the
            // exception object itself.
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            // Runs on every path, including a normal return and a thrown DataException, so each
            // call reaches endTransaction exactly once.
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Same transaction steps as isVendorInUse, with ReferenceGuard.isLandlordInUse deciding the
     * answer for this landlord id.
     */
    public static boolean isLandlordInUse(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isLandlordInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Same steps again, and a true result from ReferenceGuard.isCategoryInUse is returned only
     * once the commit succeeds.
     */
    public static boolean isCategoryInUse(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isCategoryInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Same pattern for accounts, so any SQLException from the check or the commit ends in rollback
     * and the shared error code.
     */
    public static boolean isAccountInUse(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isAccountInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Same pattern for payment types, passing the id to ReferenceGuard.isPaymentTypeInUse as
     * given.
     */
    public static boolean isPaymentTypeInUse(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isPaymentTypeInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * This checks whether the work order is suggested rather than whether it is in use, but the
     * transaction handling is identical.
     */
    public static boolean isWorkorderSuggested(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isWorkorderSuggested(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Same pattern for tenants, delegating to ReferenceGuard.isTenantInUse.
     */
    public static boolean isTenantInUse(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isTenantInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Same pattern for units, delegating to ReferenceGuard.isUnitInUse.
     */
    public static boolean isUnitInUse(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isUnitInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    /**
     * Same pattern for buildings, and like the others it throws DataException code 12112011pm on
     * any SQLException.
     */
    public static boolean isBuildingInUse(int id) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            boolean result = ReferenceGuard.isBuildingInUse(conn, id);
            ConnectionManager.commitTransaction(conn);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
}
