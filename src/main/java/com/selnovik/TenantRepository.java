/*
 * Declares the Tenant store: lookups by id, unit, building, landlord, vendor and user, and
 * listings filtered by an int status or a status name. It also has single and batch saves, delete,
 * and detailed read and write calls that take a userId. Results come back as a Vector, List or
 * array depending on the method.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

public interface TenantRepository {


	/**
	 * Status codes 0 and 1 for the int status parameters, the same values as BuildingRepository's
	 * status constants.
	 */
	public static final int STATUS_ACTIVE = 0;
	public static final int STATUS_INACTIVE = 1;

	public abstract Vector<Tenant> getTenantsByLandlord(int landlordId);

	public abstract Tenant getTenantForBuilding(final Building building);

	public abstract Vector<Tenant> getTenantsByStatus(int status);

	public abstract Tenant[] getTenantsForBuilding(int buildingId);

	public abstract Tenant getTenantByUnit(int unitId);

	public abstract Tenant[] getAllTenants();

	public abstract Tenant[] getTenantArrayByStatus(int status);

	public abstract Vector<Tenant> getTenantVector();

	/**
	 * landlordId is a record ID; status is a tenant status.
	 */
	public abstract Vector<Tenant> getTenantsByLandlordAndStatus(int landlordId,
			int status);

	/**
	 * Delete takes the whole Tenant and reports its outcome as a boolean, while the lookups are
	 * keyed by int.
	 */
	public abstract boolean deleteTenant(Tenant bt);

	public abstract Tenant updateTenant(Tenant t);

	public abstract Tenant getTenantById(int tenantId);
	
	public abstract boolean saveTenants(Vector<Tenant> tenants);

	public abstract boolean isTenantInBuilding(int building_id,
			final Building building);

	public abstract Tenant[] getTenantsForVendor(int vendorId);

	/**
	 * Reads the tenant and its details; userId is passed on to the detail queries.
	 */
	public abstract Tenant getTenantWithDetails(int tenantId, int userId);

	public abstract Tenant saveTenantWithDetails(Tenant t, int userId);

	public abstract Tenant getTenant(int t_id);

	/**
	 * A status of -1 means every status.
	 */
	public abstract Tenant[] getTenantsForBuildingAndStatus(int buildingId, int status);
	

	public abstract Vector<Tenant> getFilteredTenants(String statusName,
			int buildingId);

	public abstract List<Tenant> findTenantsByStatusName(String statusName);

	/**
	 * Returns a raw Vector, so callers must cast its elements themselves.
	 */
	public abstract Vector getTenantsForUser(int filterId, int userId);

	

}
