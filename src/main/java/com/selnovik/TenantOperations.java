/*
 * Two patterns share the class, and no state is kept between calls. Read methods take a
 * connection, make one TenantDao call and close the connection in finally. The write methods and
 * getTenantWithDetails instead begin a transaction, call the DAO, commit, roll back on failure and
 * finish with endTransaction. A SQLException becomes a DataException, while saveTenants,
 * updateTenant and saveTenantWithDetails also roll back and rethrow a ConcurrentEditException.
 * Several methods read a DAO method with a different name, so follow the call, not the name, when
 * changing a lookup.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Static tenant operations. Each call owns one connection from open to close, and each write runs
 * in a single transaction.
 */
public class TenantOperations 
{
    public static Tenant[] getAllTenants()
    {
        // getConnection sits before try, so if it fails there is no connection to close and
        // finally never runs.
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getAllTenants(con);
        }
        finally
        {
            // The DAO result is computed before finally runs. The connection is therefore closed
            // after the read but before the caller gets the array, and it is also closed when the
            // DAO throws.
            ConnectionManager.closeConnection(con);
        }
    }
                    
    public static Tenant getTenantForBuilding(Building b) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // Asks TenantDao for the building's current tenant; the lookup rule belongs to the
            // DAO.
            return TenantDao.getCurrentTenantForBuilding(con, b);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        

    }

    public static Vector<Tenant> getTenantsByLandlordAndStatus(int type, int id) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // type and id pass through in that order.
            return TenantDao.getTenantsByLandlordAndStatus(con, type,  id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }

    public static Vector<Tenant> getTenantsByStatus(int unitId) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getTenantsByStatus(con, unitId);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }

    public static Vector<Tenant> getTenantsByLandlord(int id) throws DataException
    {       
        
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getTenantsByLandlord(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }

    /**
     * Returns TenantDao.isTenantInBuilding as it comes back. No transaction is begun or committed
     * here.
     */
    public static boolean isTenantInBuilding(int acctId, Building oldBuild) throws DataException 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.isTenantInBuilding(con, acctId, oldBuild);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                
    }

    /**
     * Looks up through getTenantByUnit, with id as that call's key. getTenantById and
     * getTenant use other lookups.
     */
    public static Tenant getTenantByUnit(int id)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getTenantByUnit(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                         
    }
    
    public static Tenant[] getTenantsForBuilding(int ident) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getTenantsForBuilding(con, ident);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }
    
    public static Tenant[] getTenantsForBuildingAndStatus(int type, int id) throws DataException 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getTenantsForBuildingAndStatus(con, type, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
        
    }
    
    public static Tenant[] getTenantArrayByStatus(int id)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getTenantArrayByStatus(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
        
    }
    
    public static Tenant[] getTenantsForVendor(int id)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // Reads TenantDao.getVendorWorkOrderTenants, whose name differs from this method's.
            return TenantDao.getVendorWorkOrderTenants(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
        
    }

    public static Vector<Tenant> getAllTenantList()
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // The order of the result comes from getAllTenantsSorted, not from this method.
            return TenantDao.getAllTenantsSorted(con);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
        
    }

    /**
     * text and groups go straight to getFilteredTenants, with no trimming or null check here.
     */
    public static Vector<Tenant> getFilteredTenants(String text, int groups) 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return TenantDao.getFilteredTenants(con, text, groups);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }

    public static List<Tenant> getTenantsByStatusName(String query)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // query goes to the DAO exactly as given.
            return TenantDao.getTenantsByStatusName(con, query);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }        
    }

    /**
     * The whole vector is saved in one transaction, so a failure on any tenant also rolls back the
     * tenants saved before it.
     */
    public static boolean saveTenants(Vector<Tenant> writer) throws DataException
    {
        Connection con = null;        
        try
        {
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            TenantDao.saveTenants(con, writer);
            // Commit comes only after saveTenants returns, so a partly written vector is never
            // committed.
            ConnectionManager.commitTransaction(con);
            // true is the only value returned; every failure leaves by exception, so callers need
            // not test for false.
            return true;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            // Only the message of the SQLException is kept, not the exception itself. Every
            // wrapped SQL failure in this class uses this same code, so the code alone does not
            // tell which operation failed.
            throw new DataException("12112011pm", e.getMessage());
        }
        catch (ConcurrentEditException dataEx)
        {
            // A concurrent-edit conflict is rolled back like a SQL error but rethrown as is, not
            // wrapped, so callers can tell the two apart.
            ConnectionManager.rollbackTransaction(con);
            throw dataEx;
        }
        finally
        {
            // Runs after commit, after either rollback, and also when some other exception passes
            // through; in that last case the exception reaches endTransaction without a rollback
            // here.
            ConnectionManager.endTransaction(con);
        }
    }
    
    /**
     * Commits the result of TenantDao.deleteTenant and returns its flag. No save call runs here.
     */
    public static boolean deleteTenant(Tenant t) throws DataException
    {
        Connection con = null;
        try
        {            
            con = ConnectionManager.getConnection();
            // Begun only after con is set, so the transaction belongs to this call's own
            // connection.
            ConnectionManager.beginTransaction(con);
            boolean retval = TenantDao.deleteTenant(con, t);
            // The flag is committed whether it is true or false, so a false result still ends in a
            // commit.
            ConnectionManager.commitTransaction(con);
            return retval;
        }
        catch (SQLException e)
        {
            // The rollback undoes whatever the delete wrote before the failure, and the failure is
            // then wrapped as a DataException.
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Returns the object handed back by TenantDao.saveTenant, not the argument passed in.
     */
    public static Tenant updateTenant(Tenant updated) throws DataException 
    {
        // con starts null and is set inside try, so endTransaction runs with null if getConnection
        // fails.
        Connection con = null;
        try
        {            
            con = ConnectionManager.getConnection();
            ConnectionManager.beginTransaction(con);
            // The DAO call sits between begin and commit, so a ConcurrentEditException thrown by
            // it reaches the catch below before anything is committed.
            Tenant user = TenantDao.saveTenant(con, updated);
            ConnectionManager.commitTransaction(con);
            return user;
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        catch (ConcurrentEditException cEx)
        {
            ConnectionManager.rollbackTransaction(con);
            throw cEx;
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }        
    }

    public static Tenant getTenantById(int ident)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // getTenantById reads TenantDao.getTenant, while getTenant below reads
            // TenantDao.getTenantById; the names cross between the two layers.
            return TenantDao.getTenant(con, ident);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                               
    }
    
    /**
     * Reads the tenant and its details for id2 in one transaction, so both reads share one
     * connection and are rolled back together on a SQLException.
     */
    public static Tenant getTenantWithDetails(int id, int id2) throws DataException
    {
        Connection con = null;
        try
        {
            // The connection and transaction are set up the same way as in the write methods,
            // although only reads follow.
            con = ConnectionManager.getConnection(); 
            ConnectionManager.beginTransaction(con);
            // u goes into loadTenantDetails with no null check here, and the same u is returned
            // after commit.
            Tenant u = TenantDao.getTenant(con, id);
            TenantDao.loadTenantDetails(con, u, id2);           
            ConnectionManager.commitTransaction(con);
            return u;                                       
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            // A failure in either read rolls back and surfaces as a DataException, so no
            // half-loaded tenant is returned.
            throw new DataException("12112011pm", e.getMessage());
        }
        finally
        {
            // Closed through endTransaction rather than closeConnection, like every transactional
            // method here.
            ConnectionManager.endTransaction(con);
        }
    }

    /**
     * Saves the tenant and its children for userId in one transaction. A conflict or SQL error
     * leaves none of it committed.
     */
    public static Tenant saveTenantWithDetails(Tenant tenant, int userId) throws DataException 
    {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection(); 
            ConnectionManager.beginTransaction(con);
            // userId goes to saveTenantAndChildren alongside the tenant; t, the DAO's return
            // value, is what the caller gets.
            Tenant t = TenantDao.saveTenantAndChildren(con, tenant, userId);
            ConnectionManager.commitTransaction(con);
            return t;                                       
        }
        catch (SQLException e)
        {
            ConnectionManager.rollbackTransaction(con);
            throw new DataException("12112011pm", e.getMessage());
        }
        catch (ConcurrentEditException cEx)
        {
            // Rolled back before rethrowing, as in saveTenants and updateTenant.
            ConnectionManager.rollbackTransaction(con);
            throw cEx;
        }
        finally
        {
            ConnectionManager.endTransaction(con);
        }        
    }

    public static Tenant getTenant(int ident) 
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // Reads TenantDao.getTenantById, the lookup that getTenantById above does not use.
            return TenantDao.getTenantById(con, ident);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                              
    }

    public static Vector<Tenant> getTenantsForUser(int id, int id0) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            // id and id0 go in that order to TenantDao.getTenantsForParty.
            return TenantDao.getTenantsForParty(con, id, id0);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                      

    }
}
