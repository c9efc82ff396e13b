/*
 * Builds Swing table models for charge reports by fetching charges from ChargeDao over the given
 * connection and date range and passing them to TableModelFactory. The building variants narrow
 * the query by building id. The summary variant pairs a summary query with a summary model.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

public class LeaseReportFactory {
    public static TableModel allLeaseReport(Connection connection, LocalDate startDate, LocalDate endDate) {
        return TableModelFactory.createChargeTableModel(ChargeDao.findCharges(connection, startDate, endDate));
    }

    public static TableModel buildingLeaseReport(Connection connection, int buildingId, LocalDate startDate, LocalDate endDate) {
        return TableModelFactory.createChargeTableModel(ChargeDao.findChargesForBuilding(connection, buildingId, startDate, endDate));
    }

    public static TableModel buildingLeaseSummaryReport(Connection connection, int buildingId, LocalDate startDate, LocalDate endDate) {
        // Uses the summary query and the summary model together; mixing the detail query with the
        // summary model would give rows of the wrong shape.
        return TableModelFactory.createChargeSummaryTableModel(ChargeDao.findChargeSummaryForBuilding(connection, buildingId, startDate, endDate));
    }

}
