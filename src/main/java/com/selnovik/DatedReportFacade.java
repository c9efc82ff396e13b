/*
 * Builds unit report table models for all data, for a date range, or for one building id and a
 * range. Each method opens its own connection from ConnectionManager, hands it to one
 * UnitTableModels builder, and closes it in a finally block, so the connection is released even
 * when the builder throws. No connection is shared between calls.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class DatedReportFacade {
    /**
     * Takes no range and delegates to unitTable.
     */
    public static TableModel getDefaultReport() {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTable(conn);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getDatedReport(LocalDate beginDate, LocalDate endDate) {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableForPeriod(conn, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    
    /**
     * The facade names do not match the builder names one to one: Summary goes to unitTableByDate,
     * Detail to unitTableOpen and Totals to unitTableUpcoming, so check the builder before
     * changing a caller.
     */
    public static TableModel getDatedSummary(LocalDate beginDate, LocalDate endDate) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableByDate(conn, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getDatedDetail(LocalDate beginDate, LocalDate endDate) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableOpen(conn, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * The id and both dates pass straight to the builder; for an id, Summary, Detail, Totals and
     * Balance map to ForBuildingPeriod, ForBuildingOpen, ForBuildingUpcoming and
     * ForBuildingByDate.
     */
    public static TableModel getIdDatedReport(int id, LocalDate beginDate, LocalDate endDate) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableForBuilding(conn, id, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getDatedTotals(LocalDate beginDate, LocalDate endDate) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableUpcoming(conn, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Declares no DataException, but any exception from the builder still propagates after the
     * connection is closed.
     */
    public static TableModel getIdDatedSummary(int id, LocalDate beginDate, LocalDate endDate) {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableForBuildingPeriod(conn, id, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getIdDatedDetail(int id, LocalDate beginDate, LocalDate endDate) {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableForBuildingOpen(conn, id, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getIdDatedTotals(int id, LocalDate beginDate, LocalDate endDate) {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableForBuildingUpcoming(conn, id, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getIdDatedBalance(int id, LocalDate beginDate, LocalDate endDate) {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return UnitTableModels.unitTableForBuildingByDate(conn, id, beginDate, endDate);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
}
