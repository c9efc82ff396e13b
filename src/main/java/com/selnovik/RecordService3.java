/*
 * Every method is static and keeps no state. It takes a connection from ConnectionManager, makes
 * one ScheduledWorkorderDao call and releases the connection in finally. Reads release with
 * closeConnection. save and deleteById release with endTransaction, which runs after either the
 * commit or the rollback. Lookups by parent come in two forms, an array and a Vector, each backed
 * by a different DAO method.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Record access through ScheduledWorkorderDao. Save and delete run in a transaction, and reads use
 * a plain connection.
 */
public class RecordService3 
{
	public static Record[] getByParent(int parentId) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			return ScheduledWorkorderDao.listScheduledWorkorders(connection, parentId);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static Vector<Record> listByParent(int parentId) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			// Passes the parent id to the ForUser DAO method, not the one getByParent uses.
			return ScheduledWorkorderDao.listScheduledWorkordersForUser(connection, parentId);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	/**
	 * Commits only after the DAO save returns. A SQLException rolls back and is wrapped, while
	 * other exceptions skip the rollback and still close the connection.
	 */
	public static Record save(Record item) throws DataException 
	{
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			// Connection is assigned inside try, so a failure in beginTransaction still reaches
			// the finally block.
			ConnectionManager.beginTransaction(connection);
			Record result = ScheduledWorkorderDao.save(connection, item);
			ConnectionManager.commitTransaction(connection);
			return result;
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("1506140236am" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
	}
	
	/**
	 * Same pattern as save: the delete is committed only if the DAO call returns. A SQLException
	 * is rolled back and rethrown as DataException carrying only its message.
	 */
	public static void deleteById(int recordId) throws DataException 
	{
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			ScheduledWorkorderDao.deleteScheduledWorkorder(connection, recordId);
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("1506140233am" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }		
	}

	public static Record getById(int id) {
		Connection connection = ConnectionManager.getConnection();
		try {
			return ScheduledWorkorderDao.getScheduledWorkorder(connection, id);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
}
