/*
 * Static entry points for vendor data. Each call opens a connection from ConnectionManager, hands
 * it to VendorStore and returns that result. Plain reads close the connection in a finally block,
 * so it is released whether the store call returns or throws. Writes, and the detail read, run
 * inside a transaction: begin, store call, commit. On a SQLException they roll back and raise a
 * DataException that carries the SQL message. getVendorsForFilter alone skips the database and
 * answers from VendorCache.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class VendorOperations 
{
    /**
     * Gives the vendors as an array from loadVendors; getVendorList gives a Vector from
     * queryAllVendors.
     */
    public static Vendor[] getAllVendors()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return VendorStore.loadVendors(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                                                
    }
    public static Vector<Vendor> getVendorList()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return VendorStore.queryAllVendors(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }            
    }

    
    
    /**
     * In these three lookups, unitId, buildingId and tenantId go unchanged to findVendorsForUnit,
     * findVendorsForBuilding and findVendorsForTenant respectively.
     */
    public static Vector<Vendor> getVendorsForUnit(int unitId)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return VendorStore.findVendorsForUnit(con, unitId);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                                                        
    }
    
    public static Vector<Vendor> getVendorsForBuilding(int buildingId)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return VendorStore.findVendorsForBuilding(con, buildingId);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                                                                
    }

    public static Vector<Vendor> getVendorsForTenant(int tenantId) 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return VendorStore.findVendorsForTenant(con, tenantId);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                                                                        
    }

    public static Vendor saveVendor(Vendor vendor) throws DataException 
    {
        // con starts as null and is fetched inside the try, so the catch and finally blocks see
        // the connection that was obtained.
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            // The transaction opens before the store call so that the rollback below can undo a
            // failed save.
            ConnectionManager.beginTransaction(con);
            Vendor savedVend = VendorStore.saveVendor(con, vendor);
            ConnectionManager.commitTransaction(con);
            return savedVend;
        }
        catch (SQLException e)
        {
            // The rollback comes before the rethrow, so nothing of the failed save is committed.
            // The caller gets a DataException with the fixed code and the driver's message, not
            // the SQLException.
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            // Runs after both the commit path and the rollback path, so the transaction is ended
            // whichever way the method leaves.
            ConnectionManager.endTransaction(con);
        }                                                                
    }
    
    
    public static Vendor getVendorByName(String name) 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return VendorStore.getVendorByName(con, name);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                                                                        
    }
    
    public static boolean removeVendorIfUnused(Vendor v) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            // The store's boolean is returned only after the commit succeeds. A SQLException
            // instead rolls back and becomes a DataException.
            boolean retval = VendorStore.removeVendorIfUnused(con, v);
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
    
    public static boolean deleteVendor(Vendor v) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            // Has the same transaction shape as removeVendorIfUnused, but removes through
            // VendorStore.deleteVendor.
            boolean retval = VendorStore.deleteVendor(con, v);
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
     * Reads the vendor and its details for userId inside one transaction, so a SQLException in
     * either rolls both back and returns nothing.
     */
    public static Vendor getVendorWithDetails(int vendId, int userId) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection(); 
            ConnectionManager.beginTransaction(con);
            // Both reads share this connection and transaction. The vend object fetched here goes
            // to loadVendorDetails and is also what the method returns.
            Vendor vend = VendorStore.getVendorById(con, vendId);
            VendorStore.loadVendorDetails(con, vend, userId);        
            ConnectionManager.commitTransaction(con);
            return vend;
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
     * userId is passed with the vendor to saveVendorWithDetails. Callers get the object that call
     * returns, not the argument.
     */
    public static Vendor saveVendorWithDetails(Vendor vend, int userId) throws DataException
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            // The result is taken before the commit, so a failed commit reaches the catch block
            // and nothing is returned.
            Vendor v2 = VendorStore.saveVendorWithDetails(con, vend, userId); 
            ConnectionManager.commitTransaction(con);
            return v2;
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
     * This is a single read with no transaction, unlike getVendorWithDetails, which also loads the
     * details for a user.
     */
    public static Vendor getVendorById(int id)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return VendorStore.getVendorById(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                                           
    }
    
    public static Vector getVendorsForFilter(int code)
    {
        // Answers from the shared VendorCache instance and opens no connection, so the result is
        // whatever the cache holds for the code.
        VendorCache cache = VendorCache.getInstance();
        //lookup vendor from cache
        return cache.getListForFilter(code);
    }
}
