/*
 * Gives static access to Charge records stored through EntryDao. The finders differ only in the
 * filter they forward (building, unit, tenant, vendor, landlord, id or date range) and in
 * returning an array or a Vector, exactly as the DAO builds it. save, exists and deleteById share
 * the transactional pattern, so their database errors arrive as DataException with the fixed code.
 * The finders add no wrapping of their own.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Static facade over EntryDao. Reads take a connection, make one DAO call and close the connection
 * in finally. Writes run inside begin/commit/end and turn SQLException into DataException.
 */
public class JournalEntryService {

    /**
     * Returns the array built by getAllWorkOrders; findAllVector below returns a Vector through a
     * different DAO method, EntryDao.findAll.
     */
    public static Charge[] findAll() {
        // getConnection sits before the try, so a failure there skips closeConnection; once a
        // connection is obtained, it is closed even if the DAO throws.
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.getAllWorkOrders(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<Charge> findAllVector() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findAll(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Declares DataException, as do the other WorkOrdersBetween finders and findByLandlord. The
     * findBy...Between finders and findAllBetween declare none, so callers of those need no
     * handler.
     */
    public static Vector<Charge> findTenantWorkOrdersBetween(LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findTenantWorkOrdersBetween(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * buildingId and both dates are forwarded as given; the order of startDate and endDate is not
     * checked here.
     */
    public static Vector<Charge> findBuildingUnitWorkOrdersBetween(int buildingId, LocalDate startDate,
                                                      LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findBuildingUnitWorkOrdersBetween(connection, buildingId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<Charge> findVendorWorkOrdersBetween(LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findVendorWorkOrdersBetween(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Same shape as findBuildingUnitWorkOrdersBetween, but it calls a different DAO method and
     * declares no checked exception.
     */
    public static Vector<Charge> findByBuildingBetween(int buildingId, LocalDate startDate,
                                                            LocalDate endDate) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findByBuildingBetween(connection, buildingId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * vendorId and the dates are forwarded as given; like the other findBy...Between finders, this
     * declares no checked exception.
     */
    public static Vector<Charge> findByVendorBetween(int vendorId, LocalDate startDate,
                                                   LocalDate endDate) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findByVendorBetween(connection, vendorId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<Charge> findByUnitBetween(int unitId, LocalDate startDate,
                                                     LocalDate endDate) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findByUnitBetween(connection, unitId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * tenantId and the dates are forwarded unchanged. No checked exception is declared, so DAO
     * failures can surface here only as unchecked exceptions.
     */
    public static Vector<Charge> findByTenantBetween(int tenantId, LocalDate startDate,
                                                   LocalDate endDate) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findByTenantBetween(connection, tenantId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<Charge> findBuildingWorkOrdersBetween(LocalDate startDate, LocalDate endDate)
            throws DataException {
        // Takes only the date range, while findBuildingWorkOrders takes a buildingId and a reading
        // user but no dates.
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findBuildingWorkOrdersBetween(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Takes no id filter; only the date range is forwarded to EntryDao.findAllBetween.
     */
    public static Vector<Charge> findAllBetween(LocalDate startDate, LocalDate endDate) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findAllBetween(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<Charge> findFiltered(CheckFilter checkFilter, int statusFilter,
                                              int priorityFilter, int buildingFilter, int unitFilter, int userId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            // Filter and user arguments are forwarded without range checks, so negative
            // or out-of-range values reach EntryDao.findFiltered as given.
            return EntryDao.findFiltered(connection, checkFilter, statusFilter, priorityFilter, buildingFilter, unitFilter, userId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * readingUserId is forwarded alongside vendorId; the three array-returning finders that follow
     * pass the same second argument.
     */
    public static Charge[] findVendorWorkOrders(int vendorId, int readingUserId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findVendorWorkOrders(connection, vendorId, readingUserId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Charge[] findTenantWorkOrders(int tenantId, int readingUserId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findTenantWorkOrders(connection, tenantId, readingUserId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * buildingId and readingUserId go to EntryDao.findBuildingWorkOrders. Unlike
     * findBuildingWorkOrdersBetween, no date range applies and an array comes back.
     */
    public static Charge[] findBuildingWorkOrders(int buildingId, int readingUserId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findBuildingWorkOrders(connection, buildingId, readingUserId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Charge[] findUnitWorkOrders(int unitId, int readingUserId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findUnitWorkOrders(connection, unitId, readingUserId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * landlordId is the only filter; no date range is applied at this level.
     */
    public static Vector<Charge> findByLandlord(int landlordId)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findByLandlord(connection, landlordId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Saves in one transaction. On SQLException the work is rolled back and rethrown as
     * DataException, and endTransaction runs on every exit path.
     */
    public static Charge save(Charge workOrder)
            throws DataException {
        // Declared null outside the try so the catch and finally blocks can use it; if
        // getConnection throws, rollbackTransaction and endTransaction receive null.
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // The Charge returned by the DAO is kept and returned only after the commit succeeds;
            // if the commit throws SQLException, the caller gets DataException instead of the
            // result.
            Charge result = EntryDao.save(connection, workOrder);
            ConnectionManager.commitTransaction(connection);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            // Only the message of the SQLException is copied into the DataException; the exception
            // itself is not passed along, so its stack trace does not travel with it.
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * A read that still uses the transactional pattern, so a database error reaches callers as
     * DataException.
     */
    public static boolean exists(int id)
            throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // Held in a local so that commitTransaction runs before the value is returned; the
            // finally block then ends the transaction.
            boolean result = EntryDao.exists(connection, id);
            ConnectionManager.commitTransaction(connection);
            return result;
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    public static Charge deleteById(int id) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            // The lookup and the delete share one transaction, so the delete commits only if both
            // steps succeed.
            Charge result = EntryDao.findById(connection, id);
            // The result of findById is passed on with no null check, so an unknown id reaches
            // EntryDao.delete as whatever findById returned.
            EntryDao.delete(connection, result);
            ConnectionManager.commitTransaction(connection);
            // Returns the Charge as it was read before deleting. It is not reloaded afterwards.
            return result;
        } catch (SQLException e) {
            // Only SQLException triggers the rollback; an unchecked exception from findById or
            // delete skips it, and only endTransaction runs in finally.
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }

    /**
     * Unlike deleteById, this lookup opens no transaction and declares no DataException; the
     * connection is closed in finally.
     */
    public static Charge findById(int id) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findById(connection, id);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * The ids array goes to EntryDao.findByIds as given, with no null or empty check here, so the
     * DAO decides what an empty array yields.
     */
    public static Vector<Charge> findByIds(int[] ids) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return EntryDao.findByIds(connection, ids);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
