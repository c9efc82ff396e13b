/*
 * Builds Swing TableModel reports on vacancies, lease expirations, security deposits and rent
 * rolls, in filtered and unfiltered variants. Each method takes a connection from
 * ConnectionManager, passes it and the caller's filters unchanged to the matching
 * ReportModelBuilder method, and closes the connection in finally. The model is therefore fully
 * built before the connection is released. getRentReport is the exception: it opens no connection
 * and works only on the Lease array it is given.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.Rent;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class ReportModels {

	/**
	 * landlordID is passed to the builder unchanged as its id argument; no lookup is done here.
	 */
	public static TableModel getVacancyByBuildingForLandlord(final int landlordID) throws DataException {
		// getConnection runs before the try block, so if it fails no connection exists and finally
		// is never entered; every method here keeps that order.
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.vacancyReport(connection, landlordID);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * Takes no filter at all; the builder receives only the connection.
	 */
	public static TableModel getVacancies() throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.vacancyReportAll(connection);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static TableModel getVacancyForBuilding(final int propertyID) throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.vacancyReportForBuilding(connection, propertyID);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * The dates go through unchanged and no range check is done here, so a start after the end
	 * reaches the builder as given.
	 */
	public static TableModel getLeaseExpirationForBuilding(final int buildingID, final LocalDate startDate,
			final LocalDate endDate) throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.leaseExpirationForBuilding(connection, buildingID, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * Unlike the building variant, this method and the landlord variant declare no checked
	 * exception, so callers are not made to handle DataException at compile time.
	 */
	public static TableModel getLeaseExpiration(final LocalDate startDate, final LocalDate endDate) {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.leaseExpiration(connection, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static TableModel getLeaseExpirationByBuildingForLandlord(final int landlordID, final LocalDate startDate,
			final LocalDate endDate) {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.leaseExpirationByBuildingForLandlord(connection, landlordID, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static TableModel getSecurityDepositsForBuilding(final int buildingID, final LocalDate startDate,
			final LocalDate endDate) throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.securityDepositForBuilding(connection, buildingID, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * Takes only the date range, with no building or landlord ID, unlike the for-building and
	 * for-landlord variants around it.
	 */
	public static TableModel getSecurityDepositsByBuilding(final LocalDate startDate, final LocalDate endDate)
			throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.securityDepositByBuilding(connection, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static TableModel getSecurityDeposits(final LocalDate startDate, final LocalDate endDate)
			throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.securityDeposit(connection, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * landlordID is forwarded unchanged, as in the vacancy and lease expiration landlord reports.
	 */
	public static TableModel getSecurityDepositsByBuildingForLandlord(final int landlordID, final LocalDate startDate,
			final LocalDate endDate) throws DataException {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.securityDepositByBuildingForLandlord(connection, landlordID, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * The rent roll methods declare ValidationException2 rather than DataException; the
	 * connection is still closed in finally when it is thrown.
	 */
	public static TableModel getRentRoll(final LocalDate startDate, final LocalDate endDate)
			throws ValidationException2 {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.rentRoll(connection, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static TableModel getRentRollForBuilding(final int buildingID, final LocalDate startDate,
			final LocalDate endDate) throws ValidationException2 {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.rentRollForBuilding(connection, buildingID, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	public static TableModel getRentRollByBuilding(final LocalDate startDate, final LocalDate endDate)
			throws ValidationException2 {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.rentRollByBuilding(connection, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * Despite its name, this method delegates to rentRollByBuildingForLandlord, matching the
	 * by-building-for-landlord shape of the other landlord reports.
	 */
	public static TableModel getRentRollByLandlord(final int landlordID, final LocalDate startDate,
			final LocalDate endDate) throws ValidationException2 {
		Connection connection = ConnectionManager.getConnection();

		try {
			return ReportModelBuilder.rentRollByBuildingForLandlord(connection, landlordID, startDate, endDate);
		} finally {
			ConnectionManager.closeConnection(connection);
		}
	}

	/**
	 * Needs no connection, because rents are gathered from the passed leases and dates alone;
	 * nothing is opened or closed, and ValidationException2 from the builder passes straight to
	 * the caller.
	 */
	public static Vector<Rent> getRentReport(final Lease[] leases, final LocalDate startDate, final LocalDate finishDate)
			throws ValidationException2 {
		return ReportModelBuilder.collectRents(leases, startDate, finishDate);
	}

}
