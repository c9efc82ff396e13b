/*
 * Wraps LandlordDao calls so each runs on its own connection from ConnectionManager. Plain reads
 * take a connection and close it in a finally block, with no transaction. Writes, and the detail
 * load in getRecordByPair, begin a transaction and commit after the DAO call. On SQLException they
 * roll back and rethrow it as a DataException carrying the same code string and the SQL message,
 * then end the transaction in finally. removeUnusedRecord and deleteRecordUnchecked commit only
 * when the DAO reports true.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class LandlordRecordService {

    /**
     * All landlords as a List from getLandlords; getRecordList gives a Vector from getAllLandlords
     * instead.
     */
    public static List<Landlord> getAllRecords() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LandlordDao.getLandlords(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The status string is passed to the DAO unchanged.
     */
    public static List<Landlord> findRecordsByStatus(String status) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LandlordDao.findByStatus(conn, status);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Reads one tenant's primary landlord; the connection is closed in finally whether the DAO
     * returns or throws.
     */
    public static Landlord getPrimaryRecordForTenant(int tenantID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LandlordDao.getPrimaryLandlordForTenant(conn, tenantID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static Landlord saveRecord(Landlord landlord2, int landlordID) throws DataException {
        // conn is declared before try so the catch and finally blocks can reach it.
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            // The save runs in one transaction, so a SQLException partway through rolls back what
            // the DAO had written.
            ConnectionManager.beginTransaction(conn);
            // The landlord passed in is saved under landlordID, and the DAO's returned object, not
            // the argument, is what the caller gets.
            Landlord updatedUser = LandlordDao.saveLandlordWithDetails(conn, landlord2, landlordID);
            ConnectionManager.commitTransaction(conn);
            return updatedUser;
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            // Callers see only DataException; the SQL cause survives as its message text.
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Returns LandlordDao.getPrimaryLandlordId for the given building ID.
     */
    public static int getPrimaryRecordId(int buildingID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Returns whatever int the DAO gives for the building, with no check here.
            return LandlordDao.getPrimaryLandlordId(conn, buildingID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Landlords not linked to the building, as an array; read without a transaction.
     */
    public static Landlord[] getRecordsNotInBuilding(int buildingID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LandlordDao.getLandlordsNotInBuilding(conn, buildingID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Vector of landlords from getLandlordsForBuilding; getRecordsNotInBuilding uses
     * getLandlordsNotInBuilding instead.
     */
    public static Vector<Landlord> getRecordListForBuilding(int buildingID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LandlordDao.getLandlordsForBuilding(conn, buildingID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Deletes by ID in a transaction; nothing is returned, so a failure shows only as
     * DataException.
     */
    public static void deleteRecord(int landlordID) throws DataException {
        Connection conn = null;
        try {
            // Delete Landlord By Id
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            LandlordDao.deleteLandlordById(conn, landlordID);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    public static Landlord getRecordByPair(int buildingID, int userID) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            // Though it only loads, this runs in a transaction and gets the same rollback and
            // DataException handling as the writes.
            ConnectionManager.beginTransaction(conn);
            Landlord landlord2 = LandlordDao.loadLandlordDetails(conn, buildingID, userID);
            ConnectionManager.commitTransaction(conn);
            return landlord2;
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Saves through saveLandlord, without the separate ID that saveRecord passes to
     * saveLandlordWithDetails, and returns nothing.
     */
    public static void updateRecord(Landlord landlord2) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            LandlordDao.saveLandlord(conn, landlord2);
            ConnectionManager.commitTransaction(conn);
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Vector of all landlords from getAllLandlords, read outside any transaction.
     */
    public static Vector<Landlord> getRecordList() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LandlordDao.getAllLandlords(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static boolean removeUnusedRecord(int landlordID) throws DataException {
        Connection conn = null;
        try {
            boolean isRemoved = false;
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            // A false result skips the commit and is returned as is; endTransaction in finally
            // still runs.
            isRemoved = LandlordDao.removeLandlord(conn, landlordID);
            if (isRemoved) {
                // Committing only on true means a removal the DAO reports as not done is never
                // committed here.
                ConnectionManager.commitTransaction(conn);
            }
            return isRemoved;
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Same commit-only-on-success rule as removeUnusedRecord, through deleteLandlordRecord.
     */
    public static boolean deleteRecordUnchecked(int landlordID) throws DataException {
        Connection conn = null;
        try {
            boolean isRemoved = false;
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            // Differs from removeUnusedRecord only in the DAO method called.
            isRemoved = LandlordDao.deleteLandlordRecord(conn, landlordID);
            if (isRemoved) {
                ConnectionManager.commitTransaction(conn);
            }
            return isRemoved;
        } catch (SQLException se) {
            // Rollback Current Transaction
            ConnectionManager.rollbackTransaction(conn);
            throw new DataException("12112011pm", se.getMessage());
        } finally {
            // End Current Transaction
            ConnectionManager.endTransaction(conn);
        }
    }

    /**
     * Single landlord by ID, read without a transaction.
     */
    public static Landlord findRecord(int landlordID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return LandlordDao.getLandlord(conn, landlordID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

}
