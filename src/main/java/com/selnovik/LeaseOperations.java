package com.selnovik;

import com.drarara.core.data.ToDo;

import java.sql.Connection;

public class LeaseOperations 
{
    public static ToDo[] queryToDos(CheckFilter filterType, int tenantIds, int vendorIds, int unitIds)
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
    
    /**
     * A DataException from the DAO passes through unchanged, and finally still closes the
     * connection.
     */
    public static ToDo saveToDo(ToDo toDo) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ToDoDao.save(con, toDo);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                
    }
    
    public static boolean deleteToDo(int toDoId) throws DataException
    {
        Connection con = ConnectionManager.getConnection();
        try
        {
            return ToDoDao.delete(con, toDoId);
        }
        finally
        {
            ConnectionManager.closeConnection(con);
        }                
        
    }
    
    public static ToDo getToDo(int id)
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
