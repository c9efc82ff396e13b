/*
 * Builds Swing TableModels for cash-flow reports by delegating to ReportTableModels. One builder
 * works from a Vector of AccountEntry already in memory. The others take a connection, pass it
 * with a date range and sometimes an id to one ReportTableModels factory, and close it in finally
 * whether the factory returns or throws.
 */
package com.selnovik;

import java.sql.Connection;
import java.util.Vector;

import javax.swing.table.TableModel;

import com.drarara.core.data.accountdata.AccountEntry;

import org.joda.time.LocalDate;

/**
 * TableModel builders over ReportTableModels. Those that take a connection close it once the model
 * is built, so each model must be complete on return.
 */
public class AccountTableService {

    /**
     * Needs no database access: the entries go straight to createCashflowTotalsModel, and no
     * connection is taken or closed.
     */
    public static TableModel buildAccountTable(Vector<AccountEntry> entries) {
        return ReportTableModels.createCashflowTotalsModel(entries);
    }

    public static TableModel buildAccountTableBetween(LocalDate startDate, LocalDate endDate)
            throws DataException {
        // getConnection is called before the try, so if it throws, closeConnection is never
        // reached and there is nothing to close; every connection-based builder here uses the same
        // order.
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportTableModels.createCashflowByBuildingModel(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static TableModel buildPostedTable(LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The model comes from createCashflowByTenantModel, and both dates are forwarded
            // unchanged, with no check here that startDate precedes endDate.
            return ReportTableModels.createCashflowByTenantModel(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static TableModel buildUnpostedTable(LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportTableModels.createCashflowByAccountModel(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static TableModel buildAccountTableFor(int buildingId, LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            // buildingId and both dates are forwarded as given to the per-unit factory.
            return ReportTableModels.createCashflowByUnitForBuildingModel(connection, buildingId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    /**
     * Unlike the other builders here, it declares no DataException, so only unchecked
     * exceptions can leave it.
     */
    public static TableModel buildPostedTableFor(int accountId, LocalDate startDate, LocalDate endDate) {
        Connection connection = ConnectionManager.getConnection();
        try {
            return ReportTableModels.createCashflowByBuildingForLandlordModel(connection, accountId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
