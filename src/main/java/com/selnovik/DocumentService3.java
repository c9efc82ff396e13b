/*
 * Each static method takes its own connection from ConnectionManager, makes one
 * SuggestedReceiptStore call and releases the connection in finally, so calls share no state. The
 * two reads and save release it with closeConnection. delete releases it with endTransaction after
 * a commit or a rollback.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Receipt access through SuggestedReceiptStore. Only delete runs in a transaction.
 */
public class DocumentService3 
{
	public static Receipt[] getAll() throws DataException
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			return SuggestedReceiptStore.loadAll(connection);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static Vector<Receipt> getAllList() throws DataException 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			// Returns a Vector where getAll returns an array, and it calls queryAll rather than
			// loadAll.
			return SuggestedReceiptStore.queryAll(connection);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	/**
	 * Saves on a plain connection with no beginTransaction, and returns the item passed in.
	 */
	public static Receipt save(Receipt item) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			SuggestedReceiptStore.save(connection, item);
			return item;
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static void delete(int id) throws DataException {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			SuggestedReceiptStore.deleteById(connection, id);
			// Reached only if deleteById returns, so a failed delete is never committed.
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			// The rollback runs before the rethrow. The new DataException gets only the
			// SQLException's message, not the exception itself.
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
	}
}
