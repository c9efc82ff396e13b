/*
 * Exposes LandlordDao lookups and changes as static calls that keep no state of their own. Each
 * call opens one connection, makes a single DAO call and returns its result, so callers need no
 * setup and no set order of calls. Write paths roll back and turn a SQLException into
 * DataAccessException. getByKeys only loads, yet it takes that same transactional path.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Static facade over LandlordDao. Reads release their connection in finally; writes run in one
 * transaction that is ended in finally.
 */
public class InvoiceService3 {

	public static List<Landlord> getAll() {
		// There is no catch here: getAll declares no SQLException, so the DAO read cannot throw
		// it, and any runtime exception reaches the caller after the connection is released.
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.getLandlords(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * The search string goes to LandlordDao.findByStatus as given, and null or empty values are
	 * handled by the DAO.
	 */
	public static List<Landlord> getByStatus(String search) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.findByStatus(connection, search);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Landlord getPrimaryForTenant(int id) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.getPrimaryLandlordForTenant(connection, id);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * docType goes to LandlordDao.saveLandlordWithDetails as given, and the caller gets the item the DAO returned,
	 * not the argument.
	 */
	public static Landlord saveAs(Landlord item, int docType) {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			item = LandlordDao.saveLandlordWithDetails(connection, item, docType);
			DatabaseConnections.commitTransaction(connection);
			return item;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			// rollbackTransaction runs before the rethrow, and the new exception carries only the
			// SQL message and a fixed code string.
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Returns LandlordDao.getPrimaryLandlordId for the building docId as is.
	 */
	public static int getPrimaryId(int docId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.getPrimaryLandlordId(connection, docId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * Returns an array while listForBuilding returns a Vector; both take the same id but run
	 * separate DAO queries.
	 */
	public static Landlord[] getNotInBuilding(int id) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.getLandlordsNotInBuilding(connection, id);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}

	public static Vector<Landlord> listForBuilding(int id) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.getLandlordsForBuilding(connection, id);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}

	/**
	 * Commits after deleteLandlordById returns. A SQLException is rolled back and rethrown as
	 * DataAccessException, and the caller gets no return value either way.
	 */
	public static void removeById(int id) throws DataAccessException {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			LandlordDao.deleteLandlordById(connection, id);
			DatabaseConnections.commitTransaction(connection);
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Unlike the other reads, this load runs inside a transaction, so a SQLException from
	 * loadLandlordDetails is rolled back and rethrown as DataAccessException. The item is returned
	 * only after commitTransaction succeeds.
	 */
	public static Landlord getByKeys(int docId, int itemId) {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			Landlord item = LandlordDao.loadLandlordDetails(connection, docId, itemId);
			DatabaseConnections.commitTransaction(connection);
			return item;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Unlike saveAs, this passes no docType, calls LandlordDao.saveLandlord rather than
	 * saveLandlordWithDetails, and returns nothing.
	 */
	public static void update(Landlord item) {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			LandlordDao.saveLandlord(connection, item);
			DatabaseConnections.commitTransaction(connection);
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * listAll returns a Vector from getAllLandlords, while getAll returns a List from
	 * getLandlords; the two are distinct DAO queries.
	 */
	public static Vector<Landlord> listAll() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.getAllLandlords(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * The change is committed only when LandlordDao.removeLandlord returns true.
	 */
	public static boolean removeIfUnused(int id) throws DataAccessException {
		Connection connection = null;
		Boolean deleted = false;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			deleted = LandlordDao.removeLandlord(connection, id);
			// When removeLandlord returns false, the method returns false with neither commit nor
			// rollback, and the open transaction is left to endTransaction in finally.
			if (deleted) {
				DatabaseConnections.commitTransaction(connection);
			}
			return deleted;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Follows the same pattern as removeIfUnused but calls LandlordDao.deleteLandlordRecord: false
	 * returns without a commit, and true commits first.
	 */
	public static boolean deleteUnchecked(int id) {

		Connection connection = null;
		try {
			boolean status = false;
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			status = LandlordDao.deleteLandlordRecord(connection, id);
			if (status) {
				DatabaseConnections.commitTransaction(connection);
			}
			return status;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Looks up a single landlord by id on a plain connection, with no transaction calls.
	 */
	public static Landlord fetch(int id) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return LandlordDao.getLandlord(connection, id);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

}
