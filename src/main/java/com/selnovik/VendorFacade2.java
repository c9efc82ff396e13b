/*
 * Static vendor reads and writes over VendorStore, plus one cache lookup. Reads take a connection
 * from DatabaseConnections, call one VendorStore method and release the connection in a finally
 * block. Writes, and getVendorWithDetails, acquire the connection inside the try and run their
 * store calls between beginTransaction and commitTransaction. On SQLException they roll back and
 * rethrow it as a DataAccessException, then close the connection in a finally block. No fields are
 * held, so calls are independent; getVendorsForFilter is the one method that opens no connection.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import lombok.SneakyThrows;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class VendorFacade2 {
    /**
     * The array and Vector forms come from different store methods: loadVendors here and
     * queryAllVendors in getVendorList.
     */
    public static Vendor[] getVendors() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return VendorStore.loadVendors(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<Vendor> getVendorList() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return VendorStore.queryAllVendors(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The three filtered lists each forward one ID unchanged to VendorStore: by unit, by building
     * or by tenant.
     */
    public static Vector<Vendor> getVendorsByUnit(int unitID) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return VendorStore.findVendorsForUnit(conn, unitID);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<Vendor> getVendorsForBuilding(int buildingId) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return VendorStore.findVendorsForBuilding(conn, buildingId);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<Vendor> getVendorsForTenant(int tenantId) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return VendorStore.findVendorsForTenant(conn, tenantId);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    @SneakyThrows
    public static Vendor saveVendor(Vendor vendor) {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            Vendor result = VendorStore.saveVendor(conn, vendor);

            DatabaseConnections.commitTransaction(conn);
            return result;
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * name is passed unchanged; how it is matched, and what comes back when nothing matches, are
     * decided inside VendorStore.getVendorByName.
     */
    public static Vendor getVendorByName(String name) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return VendorStore.getVendorByName(conn, name);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Unlike AccountFacade.deleteAccountIfUnused, no separate check runs before the transaction.
     * The whole call to VendorStore.removeVendorIfUnused sits inside it, and its boolean is
     * returned as is.
     */
    public static boolean removeVendorIfUnused(Vendor vendor) throws DataAccessException {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            boolean flag = VendorStore.removeVendorIfUnused(conn, vendor);

            DatabaseConnections.commitTransaction(conn);
            return flag;
        } catch (SQLException se) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", se.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * The delete runs between begin and commit, and any SQLException rolls back before it is
     * rethrown.
     */
    @SneakyThrows
    public static boolean deleteVendor(Vendor vendor) {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            // flag is the store's result, returned only if the commit that follows succeeds.
            boolean flag = VendorStore.deleteVendor(conn, vendor);

            DatabaseConnections.commitTransaction(conn);
            return flag;
        } catch (SQLException se) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", se.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * Reads the vendor by vendorID and its details in one transaction, so a failed read rolls
     * back the whole step. The vendor returned is the instance read first.
     */
    @SneakyThrows
    public static Vendor getVendorWithDetails(int vendorID, int userID) {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            Vendor vendor = VendorStore.getVendorById(conn, vendorID);
            // userID goes to loadVendorDetails along with the vendor instance read on the line
            // above.
            VendorStore.loadVendorDetails(conn, vendor, userID);

            DatabaseConnections.commitTransaction(conn);
            return vendor;
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * userID is forwarded to VendorStore.saveVendorWithDetails. The caller gets the Vendor that
     * call returns, after the commit.
     */
    @SneakyThrows
    public static Vendor saveVendorWithDetails(Vendor vendor, int userID) {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            Vendor result = VendorStore.saveVendorWithDetails(conn, vendor, userID);

            DatabaseConnections.commitTransaction(conn);
            return result;
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * The same store call that getVendorWithDetails starts with, but without details or a
     * transaction.
     */
    public static Vendor getVendorById(int id) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return VendorStore.getVendorById(conn, id);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * No connection is opened here. Entries come from the VendorCache instance, which the start
     * loads and VendorStore keeps current, as a raw Vector, so their element type is not checked at
     * compile time.
     */
    public static Vector getVendorsForFilter(int vendortype) {
        // vendortype is passed unchanged as the filter key.
        return VendorCache.getInstance().getListForFilter(vendortype);
    }
}
