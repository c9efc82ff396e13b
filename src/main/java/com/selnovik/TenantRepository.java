package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.Tenant;

import java.util.List;
import java.util.Vector;

/**
 * Tenant lookups by status, building, unit, code and ID, plus paged and positional access.
 */
public interface TenantRepository {


	/**
	 * Status values taken by the status-filtered queries.
	 */
	public static final int STATUS_ACTIVE = 0;
	public static final int STATUS_INACTIVE = 1;

	public abstract Vector<Tenant> getTenantsByStatus(int index);

	public abstract Tenant getTenantForBuilding(final Building building);

	public abstract Vector<Tenant> getTenantsByBuilding(int i);

	public abstract Tenant[] getTenantsByUnit(int unit_id);

	public abstract Tenant getTenantByUnit(int unitId);

	public abstract Tenant[] getAllTenants();

	public abstract Tenant[] getActiveTenants(int building_id);

	public abstract Vector<Tenant> getTenantVector();

	/**
	 * startRow and endRow are row positions, unlike the record IDs used by getTenantByUnit.
	 */
	public abstract Vector<Tenant> getTenantsInRange(int startRow,
			int endRow);

	public abstract boolean deleteTenant(Tenant bt);

	public abstract Tenant updateTenant(Tenant t);

	public abstract Tenant getTenantByCode(int code);
	
	public abstract boolean saveTenants(Vector<Tenant> tenants);

	public abstract boolean isTenantInBuilding(int building_id,
			final Building building);

	public abstract Tenant[] getInactiveTenants(int building_id);

	/**
	 * Reads the tenant and its details; userId is passed on to the detail queries.
	 */
	public abstract Tenant getTenantWithDetails(int tenantId, int userId);

	public abstract Tenant saveTenantWithDetails(Tenant t, int userId);

	public abstract Tenant getTenant(int t_id);

	/**
	 * Pages are addressed by page number and page size.
	 */
	public abstract Tenant[] getTenantsPage(int page, int pageSize);
	

	public abstract Vector<Tenant> findTenantsByNameAndStatus(String text,
			int filter);

	public abstract List<Tenant> findTenantsByName(String value);

	/**
	 * Returns a raw Vector, so element types are not checked at compile time.
	 */
	public abstract Vector getTenantsExtra(int record_id, int type);

	

}
