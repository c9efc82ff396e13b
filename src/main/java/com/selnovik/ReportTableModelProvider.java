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
    public TableModel vacancyByBuildingForLandlord(int landlordId) {
        return ReportModels.getVacancyByBuildingForLandlord(landlordId);
    }

    @Override
    public TableModel vacancies() {
        return ReportModels.getVacancies();
    }

    /**
     * Has the same parameter type as vacancyByBuildingForLandlord(int landlordId), so only the method
     * name selects the variant.
     */
    @Override
    public TableModel vacancyForBuilding(int buildingId) {
        return ReportModels.getVacancyForBuilding(buildingId);
    }

    @Override
    public TableModel leaseExpirationForBuilding(int buildingId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseExpirationForBuilding(buildingId, startDate, endDate);
    }

    @Override
    public TableModel leaseExpiration(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseExpiration(startDate, endDate);
    }

    @Override
    public TableModel leaseExpirationByBuildingForLandlord(int landlordId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getLeaseExpirationByBuildingForLandlord(landlordId, startDate, endDate);
    }

    @Override
    public TableModel securityDepositsForBuilding(int buildingId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getSecurityDepositsForBuilding(buildingId, startDate, endDate);
    }

    @Override
    public TableModel securityDepositsByBuilding(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getSecurityDepositsByBuilding(startDate, endDate);
    }

    @Override
    public TableModel securityDepositsByBuildingForLandlord(int landlordId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getSecurityDepositsByBuildingForLandlord(landlordId, startDate, endDate);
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
    public TableModel getRentRollForBuilding(int buildingId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentRollForBuilding(buildingId, startDate, endDate);
    }

    @Override
    public TableModel getRentRollByBuilding(LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentRollByBuilding(startDate, endDate);
    }

    @Override
    public TableModel getRentRollByLandlord(int landlordId, LocalDate startDate, LocalDate endDate) {
        return ReportModels.getRentRollByLandlord(landlordId, startDate, endDate);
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
