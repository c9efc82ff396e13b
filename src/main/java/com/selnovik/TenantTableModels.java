/*
 * Builds Swing table models of tenants. Two methods hand a TenantDao Vector to
 * TenantByBuildingTables unchanged. The other three fill String rows themselves, one row per
 * tenant in DAO order. For each tenant, those three first attach leases from LeaseDao, and
 * tenantTable and tenantTableFiltered also attach the building and unit. All of this happens
 * before the row's text getters run, so every row costs extra DAO calls.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.tenant.TenantForOneBuildingTableModel;
import com.drarara.core.tablemodels.reports.tenant.TenantTableModel;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Tenant list tables. The status filter is applied by the DAO queries, not here.
 */
public class TenantTableModels
{
	public static TableModel tenantTableForBuildingUnit(Connection conn,
		int landlordId, int status)
		throws DataException
	{
		Vector<Tenant> tenants = TenantDao.getTenantsByLandlordAndStatus(conn,
			landlordId, status);

		return TenantByBuildingTables.buildTenantByBuildingTable(tenants);
	}


	/**
	 * Same layout as tenantTableForBuildingUnit, but the query takes only the status, with no
	 * landlord limit.
	 */
	public static TableModel tenantTableByBuilding(Connection conn, int staus) throws DataException
	{
		Vector<Tenant> tenants = TenantDao.getTenantsByStatus(conn, staus);

		return TenantByBuildingTables.buildTenantByBuildingTable(tenants);
	}


	/**
	 * Four columns: name, unit, end date, rent. Every tenant returned must have a non-null
	 * building unit, or getName throws.
	 */
	public static TableModel tenantTableForBuildingSelection(Connection conn, int buildingId, int status)
		throws DataException
	{
		Tenant[] tenantArray = TenantDao.getTenantsForBuildingAndStatus(conn, buildingId,
			status);
		// Rows line up by index with tenantArray, so row i always describes tenant i.
		String[][] data = new String[tenantArray.length][];
		for(int i = 0; i < tenantArray.length; i++)
		{
			// Leases are attached first; the end-date and rent text columns are read only after
			// this call.
			tenantArray[i].setLeases(LeaseDao.loadByTenant(conn, tenantArray[i].getID()));
			data[i] = new String[4];
			data[i][0] = tenantArray[i].getFullName();
			data[i][1] = tenantArray[i].getBuildingUnit().getName();
			data[i][2] = tenantArray[i].getEndDateText();
			data[i][3] = tenantArray[i].getMonthlyRentText();
		}
		return new TenantForOneBuildingTableModel(data);
	}


	/**
	 * Seven columns in this order: name, building, unit, status, start, end, rent.
	 */
	public static TableModel tenantTable(Connection conn)
	{
		Tenant[] tenantArray = TenantDao.getAllTenants(conn);

		// Each row is its own seven-element array; a zero-length tenant array gives a model with
		// no rows.
		String[][] data = new String[tenantArray.length][];
		for(int i = 0; i < tenantArray.length; i++)
		{
			tenantArray[i].setLeases(LeaseDao.loadByTenant(conn, tenantArray[i].getID()));
			// Building and unit are looked up by the ids already on the tenant, one DAO call each
			// per row.
			tenantArray[i].setBuilding(BuildingDao.getBuilding(conn, tenantArray[i].getBuildingID()));
			tenantArray[i].setUnit(BuildingUnitDao.getUnitById(conn, tenantArray[i].getUnitID()));
			data[i] = new String[7];
			data[i][0] = tenantArray[i].getFullName();
			data[i][1] = tenantArray[i].getBuildingName();
			data[i][2] = tenantArray[i].getUnitName();
			data[i][3] = tenantArray[i].getStatusText();
			data[i][4] = tenantArray[i].getStartDateText();
			data[i][5] = tenantArray[i].getEndDateText();
			data[i][6] = tenantArray[i].getMonthlyRentText();
		}
		return new TenantTableModel(data);
	}


	/**
	 * Uses the same seven-column layout as tenantTable, so both feed TenantTableModel; rows are
	 * limited by status.
	 */
	public static TableModel tenantTableFiltered(Connection conn, int status)
	{
		// Only this query differs from tenantTable; the per-row loads and the seven columns are
		// identical, so a column change must be made in both.
		Tenant[] tenantArray = TenantDao.getTenantArrayByStatus(conn, status);

		String[][] data = new String[tenantArray.length][];
		for(int i = 0; i < tenantArray.length; i++)
		{
			tenantArray[i].setLeases(LeaseDao.loadByTenant(conn, tenantArray[i].getID()));
			tenantArray[i].setBuilding(BuildingDao.getBuilding(conn, tenantArray[i].getBuildingID()));
			tenantArray[i].setUnit(BuildingUnitDao.getUnitById(conn, tenantArray[i].getUnitID()));
			data[i] = new String[7];
			data[i][0] = tenantArray[i].getFullName();
			data[i][1] = tenantArray[i].getBuildingName();
			data[i][2] = tenantArray[i].getUnitName();
			data[i][3] = tenantArray[i].getStatusText();
			data[i][4] = tenantArray[i].getStartDateText();
			data[i][5] = tenantArray[i].getEndDateText();
			data[i][6] = tenantArray[i].getMonthlyRentText();
		}
		return new TenantTableModel(data);
	}
}
