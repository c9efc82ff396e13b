/*
 * Provides static access to scheduled invoices through ScheduledInvoiceDao, opening a
 * ConnectionManager connection on each call and releasing it in finally. The reads and insert
 * close it directly. update and delete run in a transaction that is committed on success, rolled
 * back on SQLException, and closed with endTransaction.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class ItemService 
{
	public static ScheduledInvoice[] getAll() throws DataException {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return ScheduledInvoiceDao.loadAll(connection);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
		
	}

	public static ScheduledInvoice insert(ScheduledInvoice item) throws DataException
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			// Goes through the same save call as update but with no transaction, and the caller
			// gets back the object it passed in rather than save's return value.
			ScheduledInvoiceDao.save(connection, item);
			return item;
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	public static Vector<ScheduledInvoice> getAllList() throws DataException 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			// The same kind of read as getAll, but it goes through findAll and returns a Vector
			// instead of an array.
			return ScheduledInvoiceDao.findAll(connection);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	public static ScheduledInvoice update(ScheduledInvoice ledgerItem) throws DataException {
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			ScheduledInvoice result = ScheduledInvoiceDao.save(connection, ledgerItem);
			ConnectionManager.commitTransaction(connection);
			return result;
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			// The SQLException becomes a DataException with a fixed code string plus the driver's
			// message; delete uses the same code string.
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
			ScheduledInvoiceDao.deleteById(connection, id);
			ConnectionManager.commitTransaction(connection);
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("12112011pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
		
	}

	public static ScheduledInvoice getById(int id) {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return ScheduledInvoiceDao.findById(connection, id);	
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
}
