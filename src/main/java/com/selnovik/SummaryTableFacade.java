package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * A facade class for accessing the summary table.
 */
public class SummaryTableFacade {
    /**
     * Queries the database for the summary table.
     * @return The populated summary table model.
     */
    public static TableModel getSummaryTable() throws DataException {
        // The task report is built fully before the connection closes in finally.
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TaskReportModels.taskReport(conn);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
}
