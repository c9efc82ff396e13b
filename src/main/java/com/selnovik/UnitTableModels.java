/*
 * Builds table models by handing one EntryDao result straight to a UnitTableBuilder factory.
 * Nothing is filtered, sorted or reshaped in between, so each method's rows and columns come
 * wholly from that pair.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Each method pairs one EntryDao query with one UnitTableBuilder layout. Only the unfiltered
 * range queries and the building-unit query use the specialised layouts; the other landlordId
 * queries use the plain createTableModel layout.
 */
public class UnitTableModels
{

	/**
	 * No date limit: whatever EntryDao.findAll returns goes into the plain layout.
	 */
	public static TableModel unitTable(Connection conn)
	{
		return UnitTableBuilder.createTableModel(EntryDao.findAll(conn));
	}


	public static TableModel unitTableForPeriod(Connection conn,
		LocalDate startDate, LocalDate endDate)
	{
		// Same plain layout as unitTable, with the query bounded by startDate and endDate.
		return UnitTableBuilder.createTableModel(
			EntryDao.findAllBetween(conn,startDate, endDate));
	}


	public static TableModel unitTableByDate(Connection conn,
		LocalDate startDate, LocalDate endDate) throws DataException
	{
		// The building query feeds the by-building layout. This method, the next two range methods
		// and unitTableForBuilding are the ones that declare DataException.
		return UnitTableBuilder.createByBuildingModel(
			EntryDao.findBuildingWorkOrdersBetween(conn, startDate, endDate));
	}


	public static TableModel unitTableOpen(Connection conn,
		LocalDate startDate, LocalDate endDate) throws DataException
	{
		// Tenant results take the by-tenant layout.
		return UnitTableBuilder.createByTenantModel(
			EntryDao.findTenantWorkOrdersBetween(conn, startDate, endDate));
	}


	/**
	 * This is the only landlord-filtered query that gets the building-unit layout.
	 */
	public static TableModel unitTableForBuilding(Connection conn, int landlordId,
		LocalDate startDate, LocalDate endDate) throws DataException
	{
		return UnitTableBuilder.createForBuildingUnitModel(
			EntryDao.findBuildingUnitWorkOrdersBetween(conn,
				landlordId, startDate, endDate));
	}


	public static TableModel unitTableUpcoming(Connection conn,
		LocalDate startDate, LocalDate endDate) throws DataException
	{
		// Vendor results take the by-vendor layout.
		return UnitTableBuilder.createByVendorModel(
			EntryDao.findVendorWorkOrdersBetween(conn, startDate, endDate));
	}


	public static TableModel unitTableForBuildingPeriod(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		// From here to the end, each method passes landlordId and the range to a different
		// EntryDao query. All of them share the plain layout and declare no checked exception.
		return UnitTableBuilder.createTableModel(
			EntryDao.findByBuildingBetween(conn, landlordId, startDate, endDate));
	}


	public static TableModel unitTableForBuildingOpen(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		return UnitTableBuilder.createTableModel(
			EntryDao.findByTenantBetween(conn, landlordId, startDate, endDate));
	}


	public static TableModel unitTableForBuildingUpcoming(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		return UnitTableBuilder.createTableModel(
			EntryDao.findByUnitBetween(conn, landlordId, startDate, endDate));
	}


	public static TableModel unitTableForBuildingByDate(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		// Vendor query, yet unlike unitTableUpcoming its result is not given the by-vendor layout.
		return UnitTableBuilder.createTableModel(
			EntryDao.findByVendorBetween(conn, landlordId, startDate, endDate));
	}
}
