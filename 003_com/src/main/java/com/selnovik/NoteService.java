package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Scheduled receipt access through ScheduledReceiptStore. Every call opens and closes its own
 * connection.
 */
public class NoteService 
{
	public static ScheduledReceipt[] getAll() throws DataAccessException2
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			return ScheduledReceiptStore.getAll(connection);
		}
		finally{ ConnectionManager.close(connection); }
	}

	/**
	 * No transaction is begun here. The item passed in is returned after the store call.
	 */
	public static ScheduledReceipt insert(ScheduledReceipt item) throws DataAccessException2 {
		Connection connection = ConnectionManager.getConnection();
		try {
			ScheduledReceiptStore.insert(connection, item);
			return item;
		}
		finally{ ConnectionManager.close(connection); }
	}

	public static Vector<ScheduledReceipt> getAllList() throws DataAccessException2 {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return ScheduledReceiptStore.getAllList(connection);	
		}
		finally{ ConnectionManager.close(connection); }
	}

	/**
	 * Commits only after the store update returns. A SQLException rolls back and is rethrown as
	 * DataAccessException2, while other exceptions skip the rollback.
	 */
	public static ScheduledReceipt update(ScheduledReceipt ledgerItem) throws DataAccessException2 {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			ScheduledReceipt result = ScheduledReceiptStore.update(connection, ledgerItem);
			ConnectionManager.commit(connection);
			return result;
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollback(connection);
			throw new DataAccessException2("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.closeTransaction(connection); }
	}
	
	public static void delete(int id) throws DataAccessException2 {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			ScheduledReceiptStore.delete(connection, id);
			ConnectionManager.commit(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollback(connection);
			throw new DataAccessException2("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.closeTransaction(connection); }
		
	}
	
	public static ScheduledReceipt getById(int id) {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return ScheduledReceiptStore.getById(connection, id);	
		}
		finally{ ConnectionManager.close(connection); }
	}
}
