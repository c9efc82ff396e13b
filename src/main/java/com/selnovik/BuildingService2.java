/*
 * Gives the rest of the program building lookups and changes, each a single call into BuildingDao
 * on a connection taken from ConnectionManager. Read methods close that connection in finally, so
 * it is released whether the DAO returns or throws. Write methods begin a transaction, commit
 * after the DAO call, roll back on SQLException and rethrow it as DataException with the SQL
 * message, then end the transaction in finally. No state is kept between calls; every method is
 * static and stands on its own.
 */
package com.selnovik;

import com.drarara.core.data.Building;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class BuildingService2 {

    /**
     * Returns BuildingDao's array of every building; the connection is released in finally even if
     * the load throws.
     */
    public static Building[] getAllBuildings() {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Select All Buildings
            return BuildingDao.loadAllBuildingsArray(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Declares DataException but has no catch; whatever the DAO throws passes through after the
     * connection is closed.
     */
    public static Building[] getBuildingsNotOwnedBy(int userID) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.getBuildingsNotOwnedBy(conn, userID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Buildings tied to the landlord userID, as a Vector; a DataException from the DAO passes
     * through.
     */
    public static Vector<Building> getBuildingsForLandlord(int userID) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.getBuildingsForLandlord(conn, userID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Unlike loadAllBuildings, asks the DAO for the buildings together with their unit counts.
     */
    public static Vector<Building> getBuildingList() throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.getAllBuildingsWithUnitCounts(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * filterType and the two values go to BuildingDao.searchBuildings unchanged; how they are read
     * is up to the DAO.
     */
    public static Vector<Building> searchBuildings(int filterType, String firstValue, String secondValue) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.searchBuildings(conn, filterType, firstValue, secondValue);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Every building as a Vector from BuildingDao.loadAllBuildings; no checked exception is
     * declared, unlike getBuildingList.
     */
    public static Vector<Building> loadAllBuildings() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.loadAllBuildings(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The array and Vector forms of the multi-unit list come from two separate DAO methods,
     * getMultiUnitBuildingsArray here and getMultiUnitBuildings below.
     */
    public static Building[] getMultiUnitBuildingsArray() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.getMultiUnitBuildingsArray(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * vendorID is passed to the DAO as is; the result is an array, unlike the Vector lists above.
     */
    public static Building[] getBuildingsByVendor(int vendorID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Get Buildings with Assigned Vendor
            return BuildingDao.getBuildingsForVendorArray(conn, vendorID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Vector form of the multi-unit list; see getMultiUnitBuildingsArray.
     */
    public static Vector<Building> getMultiUnitBuildings() {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.getMultiUnitBuildings(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The value comes from BuildingDao.countUnits for the given building.
     */
    public static int countUnits(int buildingID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.countUnits(conn, buildingID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Saves all buildings of the vector for one landlord in a single DAO call, inside one
     * transaction begun before it and committed after it; an SQLException rolls that transaction
     * back.
     */
    public static void saveBuildings(Vector<Building> buildingVector, int landlordID) throws DataException {
        Connection conn = null;
        try {
            // Save Building
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            BuildingDao.saveBuildings(conn, buildingVector, landlordID);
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
     * Single-building counterpart of saveBuildings; it returns nothing, whereas
     * saveOrInsertBuilding and insertBuilding return the building the DAO hands back.
     */
    public static void saveBuilding(Building building, int landlordID) throws DataException {
        Connection conn = null;
        try {
            // Save Building
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            BuildingDao.saveBuilding(conn, building, landlordID);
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
     * Returns the building from BuildingDao.saveOrInsertBuilding only after the commit; on
     * rollback nothing is returned and DataException is thrown.
     */
    public static Building saveOrInsertBuilding(Building building, int landlordID) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            Building savedBuilding = BuildingDao.saveOrInsertBuilding(conn, building, landlordID);
            ConnectionManager.commitTransaction(conn);
            return savedBuilding;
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
     * Goes through BuildingDao.insertBuildingGraph rather than saveOrInsertBuilding; the building
     * the DAO returns is passed back only after the commit.
     */
    public static Building insertBuilding(Building building, int landlordID) throws DataException {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            Building savedBuilding = BuildingDao.insertBuildingGraph(conn, building, landlordID);
            ConnectionManager.commitTransaction(conn);
            return savedBuilding;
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
     * The DAO's boolean is returned after the commit. A DataException thrown by the DAO is rolled
     * back and rethrown unchanged, keeping its own code and message, while an SQLException is
     * wrapped in a new DataException.
     */
    public static boolean deleteBuilding(int buildingID) throws DataException {
        Connection conn = null;
        try {
            // Delete Building
            boolean isDeleted = false;
            conn = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(conn);
            isDeleted = BuildingDao.deleteBuilding(conn, buildingID);
            ConnectionManager.commitTransaction(conn);
            return isDeleted;
        } catch (DataException de) {
            ConnectionManager.rollbackTransaction(conn);
            throw de;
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
     * Returns the boolean from BuildingDao.deleteBuildingCascade; only SQLException is caught, and
     * it leads to a rollback and a DataException.
     */
    public static boolean deleteBuildingCascade(int buildingID) throws DataException {
        Connection conn = null;
        try {
            boolean isDeleted = false;
            conn = ConnectionManager.getConnection();
            isDeleted = BuildingDao.deleteBuildingCascade(conn, buildingID);
            ConnectionManager.beginTransaction(conn);
            ConnectionManager.commitTransaction(conn);
            return isDeleted;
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
     * Single building by ID from BuildingDao.getBuilding; no checked exception is declared, so
     * only unchecked failures leave, after the connection is closed.
     */
    public static Building getBuildingById(int buildingID) {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Execute Building Load
            return BuildingDao.getBuilding(conn, buildingID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * The building loaded again by its ID with its units, tabs and links, as the given user sees it.
     */
    public static Building getFullBuilding(Building building, int userID) throws DataException {
        // A DataException from the DAO passes through; the connection is closed in finally either
        // way.
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.loadFullBuilding(conn, building, userID);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * groupID and statusFilter go to BuildingDao.getComboBoxBuildingsSimple; the variant below
     * adds a type and calls getComboBoxBuildings instead.
     */
    public static Vector<Building> getBuildingsByGroup(int groupID, int statusFilter) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.getComboBoxBuildingsSimple(conn, groupID, statusFilter);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    public static Vector<Building> getBuildingsByGroupAndStatus(int type, int groupID, int statusFilter) {
        Connection conn = ConnectionManager.getConnection();
        try {
            return BuildingDao.getComboBoxBuildings(conn, type, groupID, statusFilter);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

}
