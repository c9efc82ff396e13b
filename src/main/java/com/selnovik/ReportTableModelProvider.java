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
        return ReportModels.getVacancyByBuildingForLandlord(tenantId);
    }

    @Override
    public TableModel vacancies() {
        return ReportModels.getVacancies();
    }

    /**
     * Has the same parameter type as vacancyByBuildingForLandlord(int tenantId), so only the method
     * name selects the variant.
     */
    @Override
    public TableModel vacancyForBuilding(int tenantId) {
        return ReportModels.getVacancyForBuilding(tenantId);
    }

    @Override
    public TableModel leaseExpirationForBuilding(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseExpirationForBuilding(tenantId, startDate, endDate);
    }

    @Override
    public TableModel leaseExpiration(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseExpiration(startDate, endDate);
    }

    @Override
    public TableModel leaseExpirationByBuildingForLandlord(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseExpirationByBuildingForLandlord(tenantId, startDate, endDate);
    }

    @Override
    public TableModel securityDepositsForBuilding(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getSecurityDepositsForBuilding(tenantId, startDate, endDate);
    }

    @Override
    public TableModel securityDepositsByBuilding(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getSecurityDepositsByBuilding(startDate, endDate);
    }

    @Override
    public TableModel securityDepositsByBuildingForLandlord(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getSecurityDepositsByBuildingForLandlord(tenantId, startDate, endDate);
    }

    @Override
    public TableModel securityDeposits(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getSecurityDeposits(startDate, endDate);
    }

    @Override
    public TableModel getRentRoll(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentRoll(startDate, endDate);
    }

    @Override
    public TableModel getRentRollForBuilding(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentRollForBuilding(tenantId, startDate, endDate);
    }

    @Override
    public TableModel getRentRollByBuilding(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentRollByBuilding(startDate, endDate);
    }

    @Override
    public TableModel getRentRollByLandlord(int tenantId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentRollByLandlord(tenantId, startDate, endDate);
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
