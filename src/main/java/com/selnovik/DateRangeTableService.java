/*
 * Builds summary and detail TableModels for a date range through SummaryTableModels. Each call
 * takes one connection and closes it in finally once the model is returned or the factory throws.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class DateRangeTableService {

    public static TableModel buildDateRangeTable(LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SummaryTableModels.createSummaryTableModel(connection, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static TableModel buildDateRangeTableFor(int buildingId, LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            // buildingId goes in as the id argument of createSummaryTableModelForId, while
            // buildDateRangeSummaryTable below sends the same kind of arguments to
            // createDetailTableModel instead.
            return SummaryTableModels.createSummaryTableModelForId(connection, buildingId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

    public static TableModel buildDateRangeSummaryTable(int buildingId, LocalDate startDate, LocalDate endDate)
            throws DataException {
        Connection connection = ConnectionManager.getConnection();
        try {
            return SummaryTableModels.createDetailTableModel(connection, buildingId, startDate, endDate);
        } finally {
            ConnectionManager.closeConnection(connection);
        }
    }

}
