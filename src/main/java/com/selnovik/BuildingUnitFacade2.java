/*
 * Static read and write operations on building units, each backed by a BuildingUnitDao method.
 * Every method takes a connection from DatabaseConnections and gives it back in a finally block.
 * Reads run outside any transaction and end with releaseConnection. Writes declare the connection
 * as null, acquire it inside the try, wrap the DAO call in beginTransaction and commitTransaction,
 * roll back on SQLException and rethrow it as a DataAccessException, then end with
 * closeConnection. loadUnitWithDetails follows the write pattern although it returns data, so its
 * two DAO calls share one transaction. No fields are kept, so calls are independent.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import lombok.SneakyThrows;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class BuildingUnitFacade2 {
    /**
     * The DAO's array is returned as is; getBuildingUnitList reads through loadAllUnits instead
     * and returns a Vector.
     */
    public static BuildingUnit[] getBuildingUnits() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.getAllUnits(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<BuildingUnit> getBuildingUnitList() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.loadAllUnits(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Array form keyed by buildingID. getUnitListForBuilding takes the same ID but goes through
     * findUnitsWithTenantByBuilding, a different DAO method.
     */
    public static BuildingUnit[] getUnitsForBuilding(int buildingID) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.getUnitsByBuilding(conn, buildingID);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static Vector<BuildingUnit> getUnitListForBuilding(int buildingID) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.findUnitsWithTenantByBuilding(conn, buildingID);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * groupID is passed unchanged as the DAO method's key argument.
     */
    public static Vector<BuildingUnit> getUnitListByGroup(int groupID) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.findActiveUnitsByBuilding(conn, groupID);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * unit2 is the DAO's result and is returned only once the commit has succeeded. If the commit
     * throws SQLException, the rollback runs and the caller gets a DataAccessException instead.
     */
    public static BuildingUnit saveBuildingUnit(BuildingUnit unit)
            throws DataAccessException {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            BuildingUnit unit2 = BuildingUnitDao.saveUnit(conn, unit);

            DatabaseConnections.commitTransaction(conn);
            return unit2;
        } catch (SQLException se) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", se.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * Three delete variants share this shape and differ only in the DAO call: deleteUnit here,
     * then purgeUnit, and removeUnit with its isSoftDelete flag. Each returns the DAO's boolean,
     * captured before the commit and returned only if the commit succeeds.
     */
    public static boolean deleteBuildingUnit(int unitID)
            throws DataAccessException {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            boolean flag = BuildingUnitDao.deleteUnit(conn, unitID);

            DatabaseConnections.commitTransaction(conn);
            return flag;
        } catch (SQLException se) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", se.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    @SneakyThrows
    public static boolean purgeBuildingUnit(int unitID) {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            boolean flag = BuildingUnitDao.purgeUnit(conn, unitID);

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
     * isSoftDelete goes unchanged to BuildingUnitDao.removeUnit, which acts on it. This method
     * only brackets that call in a transaction.
     */
    public static boolean removeBuildingUnit(int unitID, boolean isSoftDelete)
            throws DataAccessException {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            boolean flag2 = BuildingUnitDao.removeUnit(conn, unitID, isSoftDelete);

            DatabaseConnections.commitTransaction(conn);
            return flag2;
        } catch (SQLException se) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", se.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * There are two lookups by Building: this one calls findFirstUnitOfBuilding, and
     * getBuildingUnitByBuilding calls findUnitForBuilding. Both pass the Building object itself,
     * not an ID.
     */
    public static BuildingUnit getBuildingUnit(Building building) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.findFirstUnitOfBuilding(conn, building);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    public static BuildingUnit getBuildingUnitByBuilding(Building building) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.findUnitForBuilding(conn, building);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * vendorID is forwarded unchanged as the key for BuildingUnitDao.getUnitsByBuildingSorted.
     */
    public static BuildingUnit[] getUnitArrayByVendor(int vendorID) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.getUnitsByBuildingSorted(conn, vendorID);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * The DAO's count is returned directly, and the connection is released even if counting
     * throws.
     */
    public static int countBuildingUnits() {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.countUnits(conn);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }

    /**
     * Reads the unit by acctID and loads its details with occurrence in one transaction, so a
     * failed load leaves nothing committed. The unit returned is the one read at the start and
     * handed to loadUnitDetails.
     */
    @SneakyThrows
    public static BuildingUnit loadUnitWithDetails(int acctID, int occurrence) {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            // The read and the detail load run on this one connection inside the open transaction,
            // so a SQLException from either reaches the same rollback.
            BuildingUnit unit = BuildingUnitDao.getUnitById(conn, acctID);
            // occurrence is forwarded unchanged; loadUnitDetails receives the same instance that
            // is returned below.
            BuildingUnitDao.loadUnitDetails(conn, unit, occurrence);

            DatabaseConnections.commitTransaction(conn);
            return unit;
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * newval goes unchanged to the DAO's saveUnitWithDetails. The caller gets unit2, the DAO's
     * result, after the commit.
     */
    @SneakyThrows
    public static BuildingUnit saveUnitWithDetails(BuildingUnit unit, int newval) {
        Connection conn = null;
        try {
            conn = DatabaseConnections.getConnection();
            DatabaseConnections.beginTransaction(conn);

            BuildingUnit unit2 = BuildingUnitDao.saveUnitWithDetails(conn, unit, newval);

            DatabaseConnections.commitTransaction(conn);
            return unit2;
        } catch (SQLException ex) {
            DatabaseConnections.rollbackTransaction(conn);
            throw new DataAccessException("12112011pm", ex.getMessage());
        } finally {
            DatabaseConnections.closeConnection(conn);
        }
    }

    /**
     * Same DAO call as the first step of loadUnitWithDetails, but on its own, with no detail load
     * and no transaction.
     */
    public static BuildingUnit getUnitById(int id) {
        Connection conn = DatabaseConnections.getConnection();
        try {
            return BuildingUnitDao.getUnitById(conn, id);
        } finally {
            DatabaseConnections.releaseConnection(conn);
        }
    }
}
