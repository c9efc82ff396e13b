/*
 * Reads and writes attachment records through BlobDao, each call using its own connection from
 * ConnectionManager. Reads close that connection in finally. Save and delete run inside a
 * transaction that is committed on success, rolled back on SQLException and ended in finally.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class AttachmentOperations 
{
	/**
	 * Unlike the other reads, this takes no connection from ConnectionManager;
	 * BlobDao.loadTemplateData gets the id alone.
	 */
	public static byte[] loadBytes(int id) 
	{
		return BlobDao.loadTemplateData(id);
	}
	
	public static Vector<Attachment> getAll() 
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			return BlobDao.loadAllTemplates(connection);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	/**
	 * Returns the attachment that BlobDao.saveTemplate hands back, which may not be the object
	 * passed in; an SQLException comes out as a DataException carrying the SQL message.
	 */
	public static Attachment save(Attachment attachment) throws DataException {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			Attachment result = BlobDao.saveTemplate(connection, attachment);
			ConnectionManager.commitTransaction(connection);
			return result;
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
	}
	
	public static void delete(int id) throws DataException {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			BlobDao.deleteTemplate(connection, id);
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
		
	}
	
	public static Attachment getById(int id) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			return  BlobDao.getTemplate(connection, id);
		} finally{ ConnectionManager.closeConnection(connection); }
	}
}
