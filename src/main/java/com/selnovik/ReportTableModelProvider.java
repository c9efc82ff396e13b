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
    public TableModel vacancyByBuildingForLandlord(int tenantId) {
        return ReportModels.getPropertyReport(tenantId);
    }

    @Override
    public TableModel vacancies() {
        return ReportModels.getAllReport();
    }

    /**
     * Has the same parameter type as vacancyByBuildingForLandlord(int tenantId), so only the method
     * name selects the variant.
     */
    @Override
    public TableModel vacancyForBuilding(int tenantId) {
        return ReportModels.getTenantReport(tenantId);
    }

    @Override
    public TableModel leaseExpirationForBuilding(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getPropertyReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel leaseExpiration(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getReportForPeriod(startDate, endDate);
    }

    @Override
    public TableModel leaseExpirationByBuildingForLandlord(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getTenantReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel securityDepositsForBuilding(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getUnitReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel securityDepositsByBuilding(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getTenantReportByDates(startDate, endDate);
    }

    @Override
    public TableModel securityDepositsByBuildingForLandlord(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel securityDeposits(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getUnitReportByDates(startDate, endDate);
    }

    @Override
    public TableModel getRentRoll(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseReportByDates(startDate, endDate);
    }

    @Override
    public TableModel getRentRollForBuilding(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getPaymentReportForPeriod(tenantId, startDate, endDate);
    }

    @Override
    public TableModel getRentRollByBuilding(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getPaymentReportByDates(startDate, endDate);
    }

    @Override
    public TableModel getRentRollByLandlord(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getArrearsReportForPeriod(tenantId, startDate, endDate);
    }

    /**
     * The leasePeriods array and the range are handed over as given. The returned Vector comes
     * straight from ReportModels.
     */
    @Override
    public Vector<Rent> getRents(Lease[] leasePeriods, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentReport(leasePeriods, startDate, endDate);
    }
}
