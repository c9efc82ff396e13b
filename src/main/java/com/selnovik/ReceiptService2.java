/*
 * Routes Receipt reads and writes to ReceiptDao through static calls that each hold one
 * DatabaseConnections connection for a single DAO call. Reads release the connection in finally
 * and let exceptions pass through. save and delete run between beginTransaction and
 * commitTransaction, roll back and rethrow any SQLException as DataAccessException, and end the
 * transaction in finally. find and getById stay on a plain connection with no transaction calls.
 */
package com.selnovik;

import com.drarara.core.data.Receipt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.joda.time.LocalDate;

public class ReceiptService2 {

	public static Receipt[] getAll() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadAllArray(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	
	/**
	 * The date bounds reach ReceiptDao.loadBetween unchanged, and whether they are inclusive is
	 * decided there.
	 */
	public static Vector<Receipt> getByDateRange(LocalDate startDate,
			LocalDate endDate) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadBetween(connection, startDate, endDate);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Receipt> getByPeriod(AccountFilter accountFilter, int period) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadByCriteria(connection, accountFilter, period);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * getByIdAndDateRange and listByIdAndDateRange share a signature but call different DAO
	 * queries, loadTenantReceiptsBetween and loadLandlordReceiptsBetween, so swapping one for the
	 * other changes which query runs.
	 */
	public static Vector<Receipt> getByIdAndDateRange(int recordId,
			LocalDate startDate, LocalDate endDate) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadTenantReceiptsBetween(connection, recordId, startDate, endDate);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Receipt> listByIdAndDateRange(int recordId,
			LocalDate startDate, LocalDate endDate) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadLandlordReceiptsBetween(connection, recordId, startDate, endDate);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * startPage and pageSize go to loadTenantReceipts as given, while listBetween passes the same
	 * pair to loadLandlordReceipts.
	 */
	public static Vector<Receipt> getBetween(int startPage, int pageSize)
			throws DataAccessException {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadTenantReceipts(connection, startPage, pageSize);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Receipt> listBetween(int startPage, int pageSize)
			throws DataAccessException {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadLandlordReceipts(connection, startPage, pageSize);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Receipt> listAll() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadAll(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * Returns the Receipt from ReceiptDao.save, not the argument. On SQLException the rollback
	 * runs before DataAccessException is thrown with a fixed code and the SQL message.
	 */
	public static Receipt save(Receipt record) {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			record = ReceiptDao.save(connection, record);
			DatabaseConnections.commitTransaction(connection);
			return record;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}

	}

	public static boolean delete(int id) {

		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			ReceiptDao.deleteById(connection, id);
			DatabaseConnections.commitTransaction(connection);
			// true is returned only after the commit; failures come out as DataAccessException,
			// never as false.
			return true;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	public static Vector<Receipt> listByIds(int[] ids) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadByIds(connection, ids);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}

	/**
	 * loadByIdArray here and loadByIds in listByIds both take the id array unchanged, and an empty
	 * or null array is handled by the DAO.
	 */
	public static Vector<Receipt> getByIds(int[] ids) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.loadByIdArray(connection, ids);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}
	
	/**
	 * Calls ReceiptDao.upsert rather than a lookup, with no beginTransaction or commit here, so
	 * any write runs under whatever auto-commit mode the connection has.
	 */
	public static Receipt find(Receipt record) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.upsert(connection, record);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * Looks up by recordId on a plain connection, and the DAO decides what a missing id returns.
	 */
	public static Receipt getById(int recordId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ReceiptDao.findById(connection, recordId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

}
