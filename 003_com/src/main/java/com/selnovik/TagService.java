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
	public static SuggestedInvoice[] getAll() throws DataAccessException2 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return SuggestedInvoiceDao.getAll(connection);	
		}
		finally{ ConnectionManager.close(connection); }
		
	}
	
	public static Vector<SuggestedInvoice> getAllList() throws DataAccessException2 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return SuggestedInvoiceDao.getAllList(connection);	
		}
		finally{ ConnectionManager.close(connection); }
	}

	/**
	 * Returns the argument itself, and no transaction is begun.
	 */
	public static SuggestedInvoice insert(SuggestedInvoice item) throws DataAccessException2 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			SuggestedInvoiceDao.insert(connection, item);
			return item;
		}
		finally{ ConnectionManager.close(connection); }
	}
	
	public static void delete(int id) throws DataAccessException2 {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			SuggestedInvoiceDao.delete(connection, id);
			ConnectionManager.commit(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollback(connection);
			throw new DataAccessException2("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.closeTransaction(connection); }
		
	}
}
