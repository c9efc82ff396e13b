/*
 * Every method here wraps one BuildingUnitDao call (two in loadUnitWithDetails) and hands back
 * whatever the DAO returns, with no state kept between calls. Read methods obtain the connection
 * before the try, so closeConnection only ever sees a connection that was actually acquired. The
 * transactional methods acquire it inside the try and finish with endTransaction in finally, not
 * closeConnection. loadUnitWithDetails only reads but still uses the transactional form. Callers
 * see a failed write only as a DataException whose message is the SQLException's message.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Static unit operations. Reads open and close one connection; writes also run a transaction and
 * turn SQLException into DataException.
 */
public class BuildingUnitOperations 
{
    public static BuildingUnit[] getAllUnits()
    {
        // Taken before the try: if getConnection throws, there is nothing to close and the finally
        // block is never entered.
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.getAllUnits(con);
        }
        finally
        {
            // Runs after the return value has been computed, so the array is already built when
            // the connection closes; the same close-in-finally shape recurs in every read below.
            ConnectionManager.closeConnection(con);
        }
    }

    public static Vector<BuildingUnit> getUnitList()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.loadAllUnits(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }

    /**
     * A DataException thrown inside the DAO call reaches the caller only after the finally block
     * has closed the connection.
     */
    public static BuildingUnit[] getUnitsForBuilding(int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.getUnitsByBuilding(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }
    
    /**
     * Delegates to findUnitsWithTenantByBuilding with the given id and returns the Vector it
     * builds.
     */
    public static Vector<BuildingUnit> getUnitsForProperty(int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.findUnitsWithTenantByBuilding(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }

    public static Vector<BuildingUnit> getActiveUnitsByBuilding(int id)
    throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.findActiveUnitsByBuilding(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }  

    public static BuildingUnit saveUnit(BuildingUnit unit) throws DataException
    {
        // Declared null outside the try so the catch and finally blocks can reach it; if
        // getConnection throws a SQLException, rollbackTransaction and endTransaction receive
        // null.
        Connection con = null;
        try
        {            
            con = ConnectionManager.getConnection();
            // Begin, DAO write and commit must stay in this order, so the save becomes final only
            // after saveUnit has returned without error.
            ConnectionManager.beginTransaction(con);
            BuildingUnit updated = BuildingUnitDao.saveUnit(con, unit);
            ConnectionManager.commitTransaction(con);
            return updated;                     
        }
        catch (SQLException e)
        {
            // Undoes whatever saveUnit wrote before failing. Then only the SQLException's message
            // is carried into a DataException, with the code string every write here shares; the
            // exception object itself is not attached.
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            // Runs on success, on the rethrown DataException and on any unchecked exception;
            // unchecked exceptions skip the rollback because only SQLException is caught.
            ConnectionManager.endTransaction(con);
        }    
    }

    public static boolean deleteUnit(int id) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            // The DAO's boolean is returned unchanged, and a false result still commits the
            // transaction.
            boolean retval = BuildingUnitDao.deleteUnit(con, id);
            ConnectionManager.commitTransaction(con);
            return retval;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }            
    }

    public static boolean purgeUnit(int id) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            boolean retval = BuildingUnitDao.purgeUnit(con, id);
            ConnectionManager.commitTransaction(con);
            return retval;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }                
    }

    public static boolean removeUnit(int id, boolean mode) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            // mode is forwarded untouched; what it selects is decided inside
            // BuildingUnitDao.removeUnit.
            boolean retval = BuildingUnitDao.removeUnit(con, id, mode);
            ConnectionManager.commitTransaction(con);
            return retval;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }        
    }

    /**
     * Goes through findFirstUnitOfBuilding and declares DataException, while
     * getFirstUnitForBuilding uses findUnitForBuilding and declares nothing.
     */
    public static BuildingUnit getUnitForBuilding(Building b) throws DataException 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.findFirstUnitOfBuilding(con, b);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                 
    }

    public static BuildingUnit getFirstUnitForBuilding(Building b) 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.findUnitForBuilding(con, b);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                 
    }

    public static BuildingUnit[] getUnitsForTenant(int id) 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // Hands the given id to getUnitsByBuildingSorted and returns its array.
            return BuildingUnitDao.getUnitsByBuildingSorted(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                 
    }

    public static int countUnits()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.countUnits(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }              
    }
    
    public static BuildingUnit loadUnitWithDetails(int unitId, int propertyId) throws DataException
    {
        // Both DAO reads below run on this one connection inside a single transaction, and they
        // share one rollback path.
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection(); 
            ConnectionManager.beginTransaction(con);
            // The unit must be fetched first, because loadUnitDetails receives this same object
            // along with propertyId, and u itself is returned after the commit.
            BuildingUnit u = BuildingUnitDao.getUnitById(con, unitId);
            BuildingUnitDao.loadUnitDetails(con, u, propertyId);           
            ConnectionManager.commitTransaction(con);
            return u;                                       
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }
    }
       
        
    public static BuildingUnit saveUnitWithDetails(BuildingUnit u, int userId) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            // userId goes to the DAO together with the unit; the method returns the DAO's u2, not
            // the argument u.
            BuildingUnit u2 = BuildingUnitDao.saveUnitWithDetails(con, u, userId); 
            ConnectionManager.commitTransaction(con);
            return u2;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }
    
    }
    
    /**
     * Plain lookup without a transaction, unlike loadUnitWithDetails, which also loads details.
     */
    public static BuildingUnit getUnitById(int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return BuildingUnitDao.getUnitById(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }

}
