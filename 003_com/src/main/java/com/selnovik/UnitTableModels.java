package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Each method pairs one WorkOrderDao query with one UnitTableBuilder layout. Only the unfiltered
 * range queries and the building-unit query use the specialised layouts; the other landlordId
 * queries use the plain createTableModel layout.
 */
public class UnitTableModels
{

	public static TableModel unitTable(Connection conn)
	{
		return UnitTableBuilder.createTableModel(WorkOrderDao.findAll(conn));
	}


	public static TableModel unitTableForPeriod(Connection conn,
		LocalDate startDate, LocalDate endDate)
	{
		return UnitTableBuilder.createTableModel(
			WorkOrderDao.findAllBetween(conn,startDate, endDate));
	}


	public static TableModel unitTableByDate(Connection conn,
		LocalDate startDate, LocalDate endDate) throws DataAccessException2
	{
		return UnitTableBuilder.createByBuildingModel(
			WorkOrderDao.findBuildingWorkOrdersBetween(conn, startDate, endDate));
	}


	public static TableModel unitTableOpen(Connection conn,
		LocalDate startDate, LocalDate endDate) throws DataAccessException2
	{
		return UnitTableBuilder.createByTenantModel(
			WorkOrderDao.findTenantWorkOrdersBetween(conn, startDate, endDate));
	}


	/**
	 * This is the only landlord-filtered query that gets the building-unit layout.
	 */
	public static TableModel unitTableForBuilding(Connection conn, int landlordId,
		LocalDate startDate, LocalDate endDate) throws DataAccessException2
	{
		return UnitTableBuilder.createForBuildingUnitModel(
			WorkOrderDao.findBuildingUnitWorkOrdersBetween(conn,
				landlordId, startDate, endDate));
	}


	public static TableModel unitTableUpcoming(Connection conn,
		LocalDate startDate, LocalDate endDate) throws DataAccessException2
	{
		return UnitTableBuilder.createByVendorModel(
			WorkOrderDao.findVendorWorkOrdersBetween(conn, startDate, endDate));
	}


	public static TableModel unitTableForBuildingPeriod(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		return UnitTableBuilder.createTableModel(
			WorkOrderDao.findByBuildingBetween(conn, landlordId, startDate, endDate));
	}


	public static TableModel unitTableForBuildingOpen(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		return UnitTableBuilder.createTableModel(
			WorkOrderDao.findByTenantBetween(conn, landlordId, startDate, endDate));
	}


	public static TableModel unitTableForBuildingUpcoming(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		return UnitTableBuilder.createTableModel(
			WorkOrderDao.findByUnitBetween(conn, landlordId, startDate, endDate));
	}


	public static TableModel unitTableForBuildingByDate(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
	{
		return UnitTableBuilder.createTableModel(
			WorkOrderDao.findByVendorBetween(conn, landlordId, startDate, endDate));
	}
}
