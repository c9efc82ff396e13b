/*
 * Provides static operations on suggested work orders through SuggestedWorkorderDao, opening a
 * connection for each call. Reads close it with closeConnection. saveAll and deleteById instead
 * run inside a transaction that is committed, rolled back on SQLException, and finished with
 * endTransaction.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class BookingService 
{
	public static SuggestedWorkorder[] getByParent(int parentId) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			// Returns the records under parentId as an array; listByParent loads the same parent's
			// records as a Vector through a different DAO method.
			return SuggestedWorkorderDao.loadArray(connection, parentId);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static Vector<SuggestedWorkorder> listByParent(int parentId) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			return SuggestedWorkorderDao.loadSuggestedWorkorders(connection, parentId);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	public static void saveAll(Vector<SuggestedWorkorder> items) throws DataException 
	{
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			// The whole vector is written inside one transaction, so a SQLException partway
			// through reaches the rollback in the catch before any commit.
			SuggestedWorkorderDao.saveAll(connection, items);
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("1506140244am" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
	}
	
	/**
	 * Deletes in its own transaction. A SQLException is rolled back and rethrown as
	 * DataException.
	 */
	public static void deleteById(int recordId) throws DataException 
	{
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			SuggestedWorkorderDao.deleteById(connection, recordId);
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("1506140243am" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }		
	}

	public static SuggestedWorkorder getById(int id) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			// Uses a plain connection with no transaction, like the other reads.
			return SuggestedWorkorderDao.findById(connection, id);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
}
