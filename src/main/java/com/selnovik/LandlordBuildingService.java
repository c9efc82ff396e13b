/*
 * Static facade over LandlordBuildingDao for links between landlords and buildings. Each read
 * opens a connection from ConnectionManager, calls one DAO finder and closes the connection in
 * finally. delete runs inside a transaction, rolling back and rethrowing SQLException as
 * DataException. The DAO's exists lookup is also what CheckService2 uses to match a chosen
 * landlord to an entry's building.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class LandlordBuildingService {
    /**
     * The links of the building to landlords other than landlordId.
     */
    public static Vector<LandlordBuildingLink> getOthersForBuilding(int buildingId, int landlordId) {
        // Takes the building first and then the landlord to exclude, the reverse of isLinked and
        // getLink.
        Connection connection = ConnectionManager.getConnection();
        try {
            return LandlordBuildingDao.findOthersForBuilding(connection, buildingId, landlordId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * All links held by one landlord, in a Vector.
     */
    public static Vector<LandlordBuildingLink> getByLandlord(int landlordId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return LandlordBuildingDao.findByLandlord(connection, landlordId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<LandlordBuildingLink> getByBuilding(int buildingId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return LandlordBuildingDao.findByBuilding(connection, buildingId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Reports whether a link exists for the landlord-building pair, and may throw DataException
     * from the DAO.
     */
    public static boolean isLinked(int landlordId, int buildingId) throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return LandlordBuildingDao.exists(connection, landlordId, buildingId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Array form of the by-building lookup. Unlike getByBuilding, it is declared to throw
     * DataException.
     */
    public static LandlordBuildingLink[] getArrayByBuilding(int buildingId) throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return LandlordBuildingDao.findArrayByBuilding(connection, buildingId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static Vector<LandlordBuildingLink> getAll() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return LandlordBuildingDao.findAll(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Takes the landlord and then the building and passes them in that order to findById.
     */
    public static LandlordBuildingLink getLink(int landlordId, int buildingId) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return LandlordBuildingDao.findById(connection, landlordId, buildingId);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Deletes by the link's own id rather than by the landlord-building pair.
     */
    public static void delete(int linkId) throws DataException {
        Connection connection = null;
        try {
            connection = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(connection);
            LandlordBuildingDao.deleteById(connection, linkId);
            ConnectionManager.commitTransaction(connection);
        } catch (SQLException e) {
            ConnectionManager.rollbackTransaction(connection);
            throw new DataException("12112011pm", e.getMessage());
        } finally {
            ConnectionManager.endTransaction(connection);
        }
    }
}
