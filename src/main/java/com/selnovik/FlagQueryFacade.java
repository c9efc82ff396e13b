package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Each check runs one ReferenceGuard query in its own transaction. The method names do not match
 * the guards: isFlagged checks vendor, isLocked landlord, isEnabled category, isHidden account,
 * isArchived payment type, isExpired workorder, isPaid tenant, isClosed unit, isApproved building.
 */
public class FlagQueryFacade {
    
    public static boolean isFlagged(int id) throws DataException {
        // conn starts as null, so a failure in getConnection still reaches rollback and
        // endTransaction with null.
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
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
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(conn);
        }
    }
    
    public static boolean isLocked(int id) throws DataException {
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
    
    public static boolean isEnabled(int id) throws DataException {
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
    
    public static boolean isHidden(int id) throws DataException {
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
    
    public static boolean isArchived(int id) throws DataException {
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
    
    public static boolean isExpired(int id) throws DataException {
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
    
    public static boolean isPaid(int id) throws DataException {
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
    
    public static boolean isClosed(int id) throws DataException {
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
    
    public static boolean isApproved(int id) throws DataException {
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
