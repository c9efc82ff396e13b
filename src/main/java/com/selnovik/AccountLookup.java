/*
 * Answers whether a record of some kind (vendor, landlord, category, account, payment type,
 * workorder, tenant, unit or building) is referenced by other data, given a caller-owned
 * connection and the record's integer id. Each public check runs a fixed sequence of probes and
 * returns true at the first one that finds a match, so later probes, such as the lease and tenant
 * loads through LeaseDao and TenantDao, run only when the earlier ones find nothing. Most probes
 * build a count(*) query and hand it to queryHasRows, which treats any count above zero as a
 * reference. Most methods are static synchronized, so these calls serialize on the class lock
 * across threads.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountLookup {

	private static Logger logger = LoggerFactory.getLogger(AccountLookup.class);
	
	/**
	 * Vendor probes run in order: workorders, the three account-entry tables, a linked user row,
	 * then checks; the literal 4 is the checks dataType value this method passes.
	 */
	public static synchronized boolean isVendorReferenced(Connection db, int id) {
		if (isReferencedByWorkorder(db, id, "vendorID")){ 
			return true;
		} else if(isReferencedByAccountEntry(db, id, "vendorID")) {
			return true;
		} else if(isVendorUserLinked(db, id)) {
			return true;
		} else if(isCheckReferenced(db, 4, id)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The else-if chain stops at the first probe that sets found, covering invoices, receipts,
	 * landlordBuilding links, a linked user row and checks, in that order.
	 */
	public static synchronized boolean isLandlordReferenced(Connection db, int id) {
		boolean found = false;
		if (isReferencedByInvoice(db, id, "landlord")){ 
			found = true;
		} else if(isReferencedByReceipt(db, id, "landlord")){
			found = true;
		} else if(isLinkedToLandlordBuilding(db, id)){ 
			found = true;
		} else if(isLandlordUserLinked(db, id)){
			found = true;
		} else if(isCheckReferenced(db, 1, id)) {
			found = true;
		}
		return found;
	}
	
	/**
	 * Not synchronized itself, but queryHasRows is, so the query still runs under the class lock;
	 * only the type value in the SQL separates this lookup from isVendorUserLinked.
	 */
	public static boolean isLandlordUserLinked(Connection db, int id) {
		String sql = "SELECT count(*) FROM llmaxUser WHERE type=4 AND linkedDataID=" + id;
		return queryHasRows(db, sql);
	}

	public static boolean isVendorUserLinked(Connection db, int id) {
		String sql = "SELECT count(*) FROM llmaxUser WHERE type=3 AND linkedDataID=" + id;
		return queryHasRows(db, sql);
	}
	
	public static synchronized boolean isCategoryReferenced(Connection db, int id) {
		if(isReferencedByWorkorder(db, id, "categoryID")){ 
			return true;
		}
		if(isReferencedByAccountEntry(db, id, "categoryID")){
			return true;
		}
		return false;
	}
	
	/**
	 * An account counts as referenced when a matching accountID appears in any of the three entry
	 * tables or in a row of checks.
	 */
	public static synchronized boolean isAccountReferenced(Connection db, int id) {
		if(isReferencedByAccountEntry(db, id, "accountID")){
			return true;
		}
		if(isAccountChecked(db, id)) {
			return true;
		}
		return false;
	}
	
	public static synchronized boolean isPaymentTypeReferenced(Connection db, int id) {
		if(isReferencedByAccountEntry(db, id, "paymentTypeID")){
			return true;
		}
		return false;
	}
	
	/**
	 * Only suggestedAccountEntry is probed here, not accountEntry or scheduledAccountEntry.
	 */
	public static synchronized boolean isWorkorderReferenced(Connection db, int id) {
		String sql = "SELECT count(*) FROM suggestedAccountEntry WHERE workorderID=" + id;
		return queryHasRows(db, sql);
	}
	
	public static synchronized boolean isTenantReferenced(Connection db, int id) {
		if(isReferencedByWorkorder(db, id, "tenantID")){ 
			return true;
		}
		if(isReferencedByAccountEntry(db, id, "tenantID")){
			return true;
		}
		if(isReferencedByInvoice(db, id, "tenant")){ 
			return true;
		}
		if(isReferencedByReceipt(db, id, "tenant")){ 
			return true;
		}
		if(isCheckReferenced(db, 3, id)) {
			return true;
		}
		return false;
	}

	/**
	 * The count queries come first; the tenant lookup and the lease array load run only when those
	 * counts find nothing.
	 */
	public static synchronized boolean isUnitReferenced(Connection db, int id) {
		if(isReferencedByWorkorder(db, id, "unitID")){ 
			return true;
		}
		if(isReferencedByAccountEntry(db, id, "unitID")){
			return true;
		}
		if(hasTenant(db, id)){
			return true;
		}
		if(hasUnitLeases(db, id)){
			return true;
		}
		return false;
	}

	/**
	 * Loads the full lease array just to test its length, so the result is true when the loaded
	 * array is non-empty.
	 */
	private static synchronized boolean hasUnitLeases(Connection db, int id) {
		if(LeaseDao.loadByUnit(db, id).length > 0){
			return true;
		}		
		return false;
	}

	private static synchronized boolean hasBuildingLeases(Connection db, int id) {
		if(LeaseDao.loadByBuilding(db, id).length > 0){
			return true;
		}		
		return false;
	}

	public static synchronized boolean isBuildingReferenced(Connection db, int id) {
		if (isReferencedByWorkorder(db, id, "buildingID")) { 
			return true;
		}
		if(isReferencedByAccountEntry(db, id, "buildingID")){
			return true;
		}
		// The building is loaded first because hasTenantInBuilding needs its single-unit flag and
		// its id, not just the raw id.
		if(hasTenantInBuilding(db, BuildingDao.getBuilding(db, id))){
			return true;
		}
		if(isLinkedToBuilding(db, id)){
			return true;
		}
		if(hasBuildingLeases(db, id)){
			return true;
		}
		return false;
	}
	
	public static synchronized boolean isNotImplemented(int id) {
		throw new LicenseKeyException("Todo");
	}

	private static synchronized boolean hasTenant(Connection db, int id) {
		Tenant tenant = TenantDao.getTenantByUnit(db, id);
		// A tenant id of -1 is treated as no tenant, the same as a null tenant.
		if (tenant != null && tenant.getID() != -1) 
			return true;
		return false;
	}
	
	private static synchronized boolean hasTenantInBuilding(Connection db, Building building) {
		// Single-unit buildings are judged by their current tenant only; other buildings count as
		// referenced when any tenant exists for the building id.
		if(building.isSingleUnit()){
			Tenant tenant = TenantDao.getCurrentTenantForBuilding(db, building);
			return tenant != null && tenant.getID() != -1;
		}
		Tenant[] tenants = TenantDao.getTenantsForBuilding(db, building.getID());
		if (tenants != null && tenants.length > 0) { 
			return true;
		}
		return false;
	}
	
	private static synchronized boolean hasTenantRecord(Connection db, int id) {
		Tenant tenants = TenantDao.getTenant(db, id);
		if (tenants.getID() != -1) 
			return true;
		return false;
	}
	
	private static synchronized boolean isReferencedByWorkorder(Connection db, int id, String colName) {
		String sql = "SELECT count(*) FROM workorder WHERE " + colName + "=" + id;
		return queryHasRows(db, sql);
	}
	
	private static synchronized boolean isReferencedByInvoice(Connection db, int id, String colName) {
		String sql = "SELECT count(*) FROM invoice WHERE " + colName + "=" + id;
		return queryHasRows(db, sql);
	}
	
	private static synchronized boolean isReferencedByReceipt(Connection db, int id, String colName) {
		String sql = "SELECT count(*) FROM receipt WHERE " + colName + "=" + id;
		return queryHasRows(db, sql);
	}
	
	private static synchronized boolean isLinkedToLandlordBuilding(Connection db, int id) {
		String sql = "SELECT count(*) FROM landlordBuilding WHERE landlordID="+ id;
		return queryHasRows(db, sql);
	}
	
	private static synchronized boolean isLinkedToBuilding(Connection db, int id) {
		String sql = "SELECT count(*) FROM landlordBuilding WHERE buildingID=" + id;
		return queryHasRows(db, sql);
	}
	
	/**
	 * Probes accountEntry, scheduledAccountEntry and suggestedAccountEntry in that order with the
	 * same column and id, returning at the first table with a match; colName always comes from
	 * string literals in this class.
	 */
	private static synchronized boolean isReferencedByAccountEntry(Connection db, int id, String colName) {
		String sql = "SELECT count(*) FROM accountEntry WHERE " + colName + "=" + id;
		if(queryHasRows(db, sql)){
			return true;
		}
		sql = "SELECT count(*) FROM scheduledAccountEntry WHERE " + colName + "=" + id;
		if(queryHasRows(db, sql)){
			return true;
		}
		sql = "SELECT count(*) FROM suggestedAccountEntry WHERE " + colName + "=" + id;
		if(queryHasRows(db, sql)){
			return true;
		}
		return false;
	}

	private static synchronized boolean isAccountChecked(Connection db, int id) {
		String sql = "SELECT count(*) FROM checks WHERE accountID = " + id;
		return queryHasRows(db, sql);
	}

	/**
	 * Rows of checks are matched on both dataType and dataID, so each caller's fixed type value
	 * decides which kind of id is compared.
	 */
	private static synchronized boolean isCheckReferenced(Connection db, int dataType, int dataID) {
		String sql = "SELECT count(*) FROM checks WHERE dataType = " + dataType + " AND dataID = " + dataID;
		return queryHasRows(db, sql);
	}
	
	/**
	 * A count(*) query always returns one row, so the result of next() is not checked. The
	 * connection belongs to the caller and stays open, while the result set and statement are
	 * closed in finally; SQL errors are logged and rethrown as DataAccessException.
	 */
	private static synchronized boolean queryHasRows(Connection db, String sql) {
		ResultSet rs = null;
		Statement st = null;
			try {
				st = db.createStatement();
				rs = st.executeQuery(sql);
				rs.next();
				if (rs.getInt(1) > 0) 
					return true;
				return false;
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
				throw new DataAccessException("Error loading workorders from the database");
			} finally {
				BasePreferenceDao.close(rs, st);
			}
	}

}
