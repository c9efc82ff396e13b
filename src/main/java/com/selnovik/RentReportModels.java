package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Each method passes the receipts for the date range straight to ReceiptTables. The
 * ByBuilding variant uses the grouped model over tenant receipts.
 */
public class RentReportModels
{
	public static TableModel occupancyReport(Connection conn,
		LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		return ReceiptTables.buildReceiptForLandlordTable(
			ReceiptDao.loadBetween(conn, startDate, endDate));
	}


	public static TableModel occupancyReportForBuilding(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate)
		throws DataException
	{
		return ReceiptTables.buildReceiptForLandlordTable(
			ReceiptDao.loadLandlordReceiptsBetween(conn, landlordId, startDate, endDate));
	}


	public static TableModel occupancyReportByBuilding(Connection conn,
		int landlordId, LocalDate startDate, LocalDate endDate) throws DataException
	{
		return ReceiptTables.buildReceiptForTenantTable(
			ReceiptDao.loadTenantReceiptsBetween(conn, landlordId, startDate, endDate));
	}
}
