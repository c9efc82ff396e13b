package com.selnovik;

import com.drarara.core.data.ToDo;

import java.sql.Connection;

public class LeaseOperations 
{
    public static ToDo[] getLeasesForProperty(CheckFilter filterType, int tenantIds, int vendorIds, int unitIds)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ToDoDao.query(con, filterType, tenantIds, vendorIds, unitIds);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }
    }
    
    public static ToDo saveLease(ToDo lease) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ToDoDao.save(con, lease);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                
    }
    
    public static boolean deleteLease(int leaseId) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ToDoDao.delete(con, leaseId);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                
        
    }
    
    public static ToDo getLease(int id)
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ToDoDao.getById(con, id);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                
    }
}
