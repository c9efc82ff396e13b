package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each method opens its own connection and closes it in finally. Writes are committed only after
 * the BlobDao call returns.
 */
public class AttachmentOperations 
{
	/**
	 * Reads straight through BlobDao and opens no connection here.
	 */
	public static byte[] loadBytes(int id) 
	{
		return BlobDao.readBytes(id);
	}
	
	public static Vector<Attachment> getAll() 
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			return BlobDao.listAll(connection);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static Attachment save(Attachment attachment) throws DataException {
		// Starts as null so the variable is definitely assigned for the catch and finally blocks.
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			Attachment result = BlobDao.save(connection, attachment);
			ConnectionManager.commit(connection);
			return result;
		}
		catch (SQLException e2)
		{
			// Rolls back before rethrowing. Exceptions other than SQLException skip this rollback
			// but still reach closeTransaction.
			ConnectionManager.rollback(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.closeTransaction(connection); }
	}
	
	public static void delete(int id) throws DataException {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			BlobDao.delete(connection, id);
			ConnectionManager.commit(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollback(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.closeTransaction(connection); }
		
	}
	
	public static Attachment getById(int id) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			return  BlobDao.getById(connection, id);
		} finally{ ConnectionManager.closeConnection(connection); }
	}
}
