/*
 * Each static call takes a connection from ConnectionManager, delegates to one SuggestedInvoiceDao
 * method and releases the connection in finally, so calls share no state. getAll and getAllList
 * return an array and a Vector, from findAllArray and findAll respectively. Reads and insert close
 * with closeConnection, while delete closes with endTransaction.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Suggested invoice access. Reads and inserts use a plain connection, and only delete runs in a
 * transaction.
 */
public class TagService 
{
	public static SuggestedInvoice[] getAll() throws DataException 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return SuggestedInvoiceDao.findAllArray(connection);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
		
	}
	
	public static Vector<SuggestedInvoice> getAllList() throws DataException 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return SuggestedInvoiceDao.findAll(connection);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	/**
	 * Returns the argument itself, and no transaction is begun.
	 */
	public static SuggestedInvoice insert(SuggestedInvoice item) throws DataException 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			// Any return value from the DAO save is dropped.
			SuggestedInvoiceDao.save(connection, item);
			return item;
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	/**
	 * The commit runs only after deleteById returns. A SQLException is rolled back before it is
	 * wrapped, so the DataException carries its message text but not the original exception as a
	 * cause.
	 */
	public static void delete(int id) throws DataException {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			SuggestedInvoiceDao.deleteById(connection, id);
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
		
	}
}
