package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Builds TableModels through AccountTableModels2. The connection is closed before the method returns,
 * so each model must be fully filled by the DAO call.
 */
public class ReportTableService {

    public static TableModel buildReportTable() {
        Connection connection = ConnectionManager.getConnection();
        try {
            return AccountTableModels2.createAccountTableModel(connection);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static TableModel buildReportTableFor(int landlordId, LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            // The id and both dates are forwarded unchanged. No check on the order of the dates is
            // made here.
            return AccountTableModels2.createPeriodAccountTableModel(connection, landlordId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
