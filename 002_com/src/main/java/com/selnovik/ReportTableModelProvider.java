package com.selnovik;

import com.drarara.core.data.reportdata.Rent;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Implements ReportTableSource by forwarding every call unchanged to LeaseReportService, with no
 * argument checks or caching here. Most variants come in pairs, one with a tenant id and one
 * without, so the argument list alone chooses which one runs.
 */
public class ReportTableModelProvider implements ReportTableSource {

    @Override
    public TableModel createTableModel(int tenantId) {
        return LeaseReportService.createTableModel(tenantId);
    }

    @Override
    public TableModel createTableModel() {
        return LeaseReportService.createTableModel();
    }

    /**
     * Has the same parameter type as createTableModel(int tenantId), so only the method name
     * selects the variant.
     */
    @Override
    public TableModel createAlternateTableModel(int tenantId) {
        return LeaseReportService.createAlternateTableModel(tenantId);
    }

    @Override
    public TableModel createTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createTableModel(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createTableModel(LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createTableModel(startDate, endDate);
    }

    @Override
    public TableModel createAlternateTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createAlternateTableModel(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createExtendedTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createExtendedTableModel(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createAlternateTableModel(LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createAlternateTableModel(startDate, endDate);
    }

    @Override
    public TableModel createDetailedTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createDetailedTableModel(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createExtendedTableModel(LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createExtendedTableModel(startDate, endDate);
    }

    @Override
    public TableModel createDetailedTableModel(LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createDetailedTableModel(startDate, endDate);
    }

    @Override
    public TableModel createSummaryTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createSummaryTableModel(tenantId, startDate, endDate);
    }

    @Override
    public TableModel createSummaryTableModel(LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createSummaryTableModel(startDate, endDate);
    }

    @Override
    public TableModel createFilteredTableModel(int tenantId, LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.createFilteredTableModel(tenantId, startDate, endDate);
    }

    /**
     * The leasePeriods array and the range are handed over as given. The returned Vector comes
     * straight from LeaseReportService.
     */
    @Override
    public Vector<Rent> getRents(LeaseRecord[] leasePeriods, LocalDate startDate, LocalDate endDate) {
        return LeaseReportService.getRents(leasePeriods, startDate, endDate);
    }
}
