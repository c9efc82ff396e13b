/*
 * Static wrappers around ScheduledReceiptStore. Each method takes a connection from
 * ConnectionManager and hands the store one call. Reads and insert release the connection with
 * closeConnection in a finally block. Update and delete run their store call inside
 * beginTransaction and commitTransaction. They roll back on SQLException and always finish with
 * endTransaction in their finally block.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class NoteOperations 
{
	public static ScheduledReceipt[] getAll() throws DataException
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			return ScheduledReceiptStore.loadAll(connection);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	/**
	 * Saves without a transaction and returns the object it was given, not what the store's save
	 * returns, unlike update.
	 */
	public static ScheduledReceipt insert(ScheduledReceipt item) throws DataException {
		Connection connection = ConnectionManager.getConnection();
		try {
			ScheduledReceiptStore.save(connection, item);
			return item;
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	/**
	 * Returns the store's result as a Vector, where getAll returns it as an array.
	 */
	public static Vector<ScheduledReceipt> getAllList() throws DataException {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return ScheduledReceiptStore.queryAll(connection);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	/**
	 * Commits only after the store update returns. A SQLException rolls back and is rethrown as
	 * DataException, while other exceptions skip the rollback.
	 */
	public static ScheduledReceipt update(ScheduledReceipt ledgerItem) throws DataException {
		// Starts as null so that the catch and finally blocks can refer to it; if getConnection
		// itself throws, they are handed null.
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			ScheduledReceipt result = ScheduledReceiptStore.save(connection, ledgerItem);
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
	
	/**
	 * Same transaction steps as update, with a delete in place of the save; nothing is returned.
	 */
	public static void delete(int id) throws DataException {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			ScheduledReceiptStore.delete(connection, id);
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
		
	}
	
	/**
	 * Unlike the other reads, it declares no DataException.
	 */
	public static ScheduledReceipt getById(int id) {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return ScheduledReceiptStore.loadById(connection, id);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
}
