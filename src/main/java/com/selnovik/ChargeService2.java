/*
 * Wraps ChargeDao in static calls that each borrow one connection from DatabaseConnections for a
 * single DAO call and keep no state between calls. Reads take the connection before the try and
 * release it in finally, so exceptions from the DAO pass straight through. The writes save, delete
 * and update take the connection inside the try and put the DAO call between beginTransaction and
 * commitTransaction. On SQLException they roll back and rethrow a DataAccessException, and they
 * end the transaction in finally.
 */
package com.selnovik;


import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.joda.time.LocalDate;

public class ChargeService2 {

	public static Charge[] getAll() {
		// getConnection sits outside the try, so if it throws, the finally is never entered and
		// releaseConnection is not called.
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.getAll(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Charge> getByDateRange(LocalDate startDate,
			LocalDate endDate) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.getByDateRange(connection, startDate, endDate);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Charge> getByPeriod(AccountFilter accountFilter, int period) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.getByPeriod(connection, accountFilter, period);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Charge> getByIdAndDateRange(int recordId,
			LocalDate startDate, LocalDate endDate) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.getByIdAndDateRange(connection, recordId, startDate, endDate);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Charge> listByIdAndDateRange(int recordId,
			LocalDate startDate, LocalDate endDate) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.listByIdAndDateRange(connection, recordId, startDate, endDate);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * startPage and pageSize reach ChargeDao.getBetween unchanged, with no bounds check here, so
	 * zero or negative values get whatever the DAO does with them.
	 */
	public static Vector<Charge> getBetween(int startPage, int pageSize)
			throws DataAccessException {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.getBetween(connection, startPage, pageSize);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Charge> listBetween(int startPage, int pageSize)
			throws DataAccessException {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.listBetween(connection, startPage, pageSize);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Charge> listAll() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.listAll(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}

	public static Charge save(Charge record) {
		// Starts as null and is assigned inside the try, so the catch and finally see whatever
		// value it holds when a failure occurs.
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			// The caller gets the Charge that ChargeDao.save returns, which replaces the argument.
			record = ChargeDao.save(connection, record);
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
			ChargeDao.delete(connection, id);
			DatabaseConnections.commitTransaction(connection);
			// Returns true once the commit completes; a failure never yields false but comes out
			// as DataAccessException.
			return true;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * listByIds and getByIds both pass the id array unchanged to different ChargeDao queries, and
	 * an empty or null array is left to the DAO.
	 */
	public static Vector<Charge> listByIds(int[] ids) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.listByIds(connection, ids);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Charge> getByIds(int[] ids) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.getByIds(connection, ids);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Charge update(Charge selectedCharge) throws DataAccessException {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			selectedCharge = ChargeDao.update(connection, selectedCharge);
			DatabaseConnections.commitTransaction(connection);
			return selectedCharge;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * getByIdLegacy and findById each make one DAO lookup by recordId, and what comes back for an
	 * unknown id is up to ChargeDao.
	 */
	public static Charge getByIdLegacy(int recordId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.getByIdLegacy(connection, recordId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Charge findById(int recordId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ChargeDao.findById(connection, recordId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

}
