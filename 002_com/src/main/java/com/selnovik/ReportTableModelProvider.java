package com.selnovik;

import com.drarara.core.data.reportdata.Rent;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Implements ReportTableSource by forwarding every call unchanged to ReportModels, with no
 * argument checks or caching here. Most variants come in pairs, one with a tenant id and one
 * without, so the argument list alone chooses which one runs.
 */
public class ReportTableModelProvider implements ReportTableSource {

    @Override
    public TableModel createTableModel(int tenantId) {
        return ReportModels.getPropertyReport(tenantId);
    }

    @Override
    public TableModel createTableModel() {
        return ReportModels.getAllReport();
    }

    /**
     * Has the same parameter type as createTableModel(int tenantId), so only the method name
     * selects the variant.
     */
    @Override
    public TableModel createAlternateTableModel(int tenantId) {
        return ReportModels.getTenantReport(tenantId);
    }

    @Override
    public TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getPropertyReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createTableModel(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getReportForPeriod(startDate, endDate);
    }

    @Override
    public TableModel createAlternateTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getTenantReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createExtendedTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getUnitReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createAlternateTableModel(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getTenantReportByDates(startDate, endDate);
    }

    @Override
    public TableModel createDetailedTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createExtendedTableModel(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getUnitReportByDates(startDate, endDate);
    }

    @Override
    public TableModel createDetailedTableModel(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseReportByDates(startDate, endDate);
    }

    @Override
    public TableModel createSummaryTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getPaymentReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createSummaryTableModel(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getPaymentReportByDates(startDate, endDate);
    }

    @Override
    public TableModel createFilteredTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getArrearsReportForPeriod(tenantId, startDate, endDate);
    }

    /**
     * The leasePeriods array and the range are handed over as given. The returned Vector comes
     * straight from ReportModels.
     */
    @Override
    public Vector<Rent> getRents(LeaseRecord[] leasePeriods, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentReport(leasePeriods, startDate, endDate);
    }
}
