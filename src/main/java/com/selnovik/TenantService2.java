/*
 * Every public method here is a static pass-through to one TenantDao method, and none of them
 * shares state with another, since each call gets its own connection from DatabaseConnections.
 * Plain reads take the connection before their try, return the DAO result unchanged and release
 * the connection in finally. Writes, and the two-step read getWithDetails, start with a null
 * connection, get it inside the try, then call begin, the DAO and commit in that order. On
 * SQLException they roll back and throw DataAccessException, and they always end the transaction
 * in finally. The three save paths also roll back on ValidationException2 and rethrow it.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Static facade over TenantDao. Reads release their connection in finally; writes run in one
 * transaction that is ended in finally.
 */
public class TenantService2 {
	public static Tenant[] getAll() {
		// The connection is taken outside the try, so if getConnection itself throws, the finally
		// block is never entered and releaseConnection is not called.
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getAllTenants(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Tenant getByBuilding(Building existing) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			// The Building object is handed to the DAO as is; no null check is made here.
			return TenantDao.getCurrentTenantForBuilding(connection, existing);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Tenant> listByLandlordAndStatus(int startPage, int pageSize) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			// startPage and pageSize go to getTenantsByLandlordAndStatus in this order and
			// unchanged, with no range check here.
			return TenantDao.getTenantsByLandlordAndStatus(connection, startPage, pageSize);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}

	public static Vector<Tenant> listByStatus(int startPage) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			// The single int is forwarded as the only argument after the connection.
			return TenantDao.getTenantsByStatus(connection, startPage);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * DataAccessException is declared, but nothing is caught here; any exception from the DAO
	 * passes through after the connection is released.
	 */
	public static Vector<Tenant> listByLandlord(int startPage)
			throws DataAccessException {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getTenantsByLandlord(connection, startPage);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * This makes no transaction calls around TenantDao.isTenantInBuilding.
	 */
	public static boolean isTenantInBuilding(int tenantId, Building selectedItem) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			// Both tenantId and selectedItem reach the DAO untouched, and its boolean is returned
			// directly.
			return TenantDao.isTenantInBuilding(connection, tenantId, selectedItem);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Tenant getByUnit(int unitId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getTenantByUnit(connection, unitId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Tenant[] getAllForBuilding(int startPage) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getTenantsForBuilding(connection, startPage);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Tenant[] getAllForBuildingAndStatus(int startPage, int pageSize) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			// The two ints are forwarded positionally to getTenantsForBuildingAndStatus, just as
			// they are in listByLandlordAndStatus.
			return TenantDao.getTenantsForBuildingAndStatus(connection, startPage, pageSize);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Tenant[] getAllByStatus(int docId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			// docId is the only key passed, so the array returned is whatever
			// getTenantArrayByStatus selects for it.
			return TenantDao.getTenantArrayByStatus(connection, docId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Tenant[] getAllForVendor(int docId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getVendorWorkOrderTenants(connection, docId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Tenant> listAll() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getAllTenantsSorted(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * name and status are passed to the DAO unchanged.
	 */
	public static Vector<Tenant> searchByStatusAndBuilding(String name, int status) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getFilteredTenants(connection, name, status);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static List<Tenant> findByStatusName(String name) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getTenantsByStatusName(connection, name);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * The whole vector is saved in one transaction and is rolled back on either SQLException or
	 * ValidationException2.
	 */
	public static boolean saveAll(Vector<Tenant> tenants)
			throws ValidationException2 {
		// The variable starts as null so that catch and finally can still refer to it when
		// getConnection throws before assignment.
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			TenantDao.saveTenants(connection, tenants);
			// Commit is the last database step before returning true, so a true result always
			// follows a completed commit.
			DatabaseConnections.commitTransaction(connection);
			return true;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			// Only the message text of the SQLException is carried into DataAccessException; the
			// exception object itself is not passed on.
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} catch (ValidationException2 veEx) {
			DatabaseConnections.rollbackTransaction(connection);
			// The original ValidationException2 is rethrown unchanged, which matches the checked
			// type declared on the method.
			throw veEx;

		} finally {
			// This also runs when a RuntimeException escapes the DAO; that case matches neither
			// catch, so no rollback is issued here before endTransaction.
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * The commit happens even when TenantDao.deleteTenant returns false; that status is simply passed
	 * back.
	 */
	public static boolean delete(Tenant tenant) {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			boolean status = TenantDao.deleteTenant(connection, tenant);
			DatabaseConnections.commitTransaction(connection);
			return status;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Rolls back on either exception type, and on success returns the tenant the DAO gave back.
	 */
	public static Tenant update(Tenant tenant) throws ValidationException2 {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			// The tenant returned by saveTenant replaces the parameter, so the caller gets the
			// DAO's instance rather than its own argument.
			tenant = TenantDao.saveTenant(connection, tenant);
			DatabaseConnections.commitTransaction(connection);
			return tenant;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} catch (ValidationException2 veEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw veEx;
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	public static Tenant fetch(int id) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getTenant(connection, id);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	/**
	 * The two reads share one transaction and one connection.
	 */
	public static Tenant getWithDetails(int tenantId, int userId) {
		// A read path, yet it is handled like a write, so that both DAO calls can use the same
		// transaction.
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			// A failure in either step rolls back both.
			Tenant tempTenant = TenantDao.getTenant(connection, tenantId);
			// The return value of loadTenantDetails, if any, is ignored; only tempTenant is
			// returned.
			TenantDao.loadTenantDetails(connection, tempTenant, userId);
			DatabaseConnections.commitTransaction(connection);
			// Returns the instance read first, which loadTenantDetails filled in.
			return tempTenant;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} finally {
			DatabaseConnections.endTransaction(connection);
		}

	}

	/**
	 * Saves the tenant and its children in one transaction, and rethrows ValidationException2
	 * after the rollback.
	 */
	public static Tenant saveWithDetails(Tenant tenant, int userId)
			throws ValidationException2 {
		Connection connection = null;
		try {
			connection = DatabaseConnections.getConnection();
			DatabaseConnections.beginTransaction(connection);
			// userId goes to saveTenantAndChildren along with the tenant, and the result replaces
			// the argument in the same way update does.
			tenant = TenantDao.saveTenantAndChildren(connection, tenant, userId);
			DatabaseConnections.commitTransaction(connection);
			return tenant;
		} catch (SQLException sqlEx) {
			DatabaseConnections.rollbackTransaction(connection);
			throw new DataAccessException("12112011pm", sqlEx.getMessage());
		} catch (ValidationException2 veEx)
		{
			// Rollback comes before the rethrow, so whatever the parent and child saves did is
			// undone before the caller sees the validation failure.
			DatabaseConnections.rollbackTransaction(connection);
			throw veEx;
		} finally {
			DatabaseConnections.endTransaction(connection);
		}
	}

	/**
	 * Returns whatever TenantDao.getTenantById gives for tenantId.
	 */
	public static Tenant fetchById(int tenantId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return TenantDao.getTenantById(connection, tenantId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Vector<Tenant> listForUser(int startPage, int pageSize) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			// startPage and pageSize are forwarded in order to getTenantsForParty, and no
			// transaction calls are made.
			return TenantDao.getTenantsForParty(connection, startPage, pageSize);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}

	}
}
