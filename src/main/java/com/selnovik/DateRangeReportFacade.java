/*
 * Returns Swing table models of occupancy between a begin and an end date, either across all
 * buildings or for one building id, each built by a RentReportModels method.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Each call opens its own connection, builds the occupancy model while it is open, and closes it
 * in finally.
 */
public class DateRangeReportFacade {
	/**
	 * Neither date is checked here, so null or reversed dates reach RentReportModels as given.
	 */
	public static TableModel getReportForDates(LocalDate beginDate, LocalDate endDate) throws DataException {
		Connection conn = ConnectionManager.getConnection();
		try {
			return RentReportModels.occupancyReport(conn, beginDate, endDate);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
	public static TableModel getReportForDatesById(int id, LocalDate beginDate, LocalDate endDate) throws DataException {
		Connection conn = ConnectionManager.getConnection();
		try {
			return RentReportModels.occupancyReportForBuilding(conn, id, beginDate, endDate);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
	/**
	 * Takes a building id like the method above, but calls occupancyReportByBuilding rather than
	 * occupancyReportForBuilding.
	 */
	public static TableModel getSummaryForDates(int id, LocalDate beginDate, LocalDate endDate) throws DataException {
		Connection conn = ConnectionManager.getConnection();
		try {
			return RentReportModels.occupancyReportByBuilding(conn, id, beginDate, endDate);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
}
