package com.selnovik;

import com.drarara.core.data.reportdata.Rent;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The desktop's RentReportSource: each rental table is built in this process through the static
 * ReportModels, the same call the server makes for the request LeaseReportClient sends.
 */
public class LocalRentReportSource implements RentReportSource {

    @Override
    public TableModel vacancyByBuildingForLandlord(int landlordID) {
        return ReportModels.getPropertyReport(landlordID);
    }

    @Override
    public TableModel vacancies() {
        return ReportModels.getAllReport();
    }

    @Override
    public TableModel vacancyForBuilding(int buildingID) {
        return ReportModels.getTenantReport(buildingID);
    }

    @Override
    public TableModel leaseExpirationForBuilding(int buildingID, LocalDate start, LocalDate end) {
        return ReportModels.getPropertyReportForPeriod(buildingID, start, end);
    }

    @Override
    public TableModel leaseExpiration(LocalDate start, LocalDate end) {
        return ReportModels.getReportForPeriod(start, end);
    }

    @Override
    public TableModel leaseExpirationByBuildingForLandlord(int landlordID, LocalDate start, LocalDate end) {
        return ReportModels.getTenantReportForPeriod(landlordID, start, end);
    }

    @Override
    public TableModel securityDepositsForBuilding(int buildingID, LocalDate start, LocalDate end) {
        return ReportModels.getUnitReportForPeriod(buildingID, start, end);
    }

    @Override
    public TableModel securityDepositsByBuilding(LocalDate start, LocalDate end) {
        return ReportModels.getTenantReportByDates(start, end);
    }

    @Override
    public TableModel securityDepositsByBuildingForLandlord(int landlordID, LocalDate start, LocalDate end) {
        return ReportModels.getLeaseReportForPeriod(landlordID, start, end);
    }

    @Override
    public TableModel securityDeposits(LocalDate start, LocalDate end) {
        return ReportModels.getUnitReportByDates(start, end);
    }

    @Override
    public TableModel getRentRoll(LocalDate start, LocalDate end) {
        return ReportModels.getLeaseReportByDates(start, end);
    }

    @Override
    public TableModel getRentRollForBuilding(int buildingID, LocalDate start, LocalDate end) {
        return ReportModels.getPaymentReportForPeriod(buildingID, start, end);
    }

    @Override
    public TableModel getRentRollByBuilding(LocalDate start, LocalDate end) {
        return ReportModels.getPaymentReportByDates(start, end);
    }

    @Override
    public TableModel getRentRollByLandlord(int landlordID, LocalDate start, LocalDate end) {
        return ReportModels.getArrearsReportForPeriod(landlordID, start, end);
    }

    @Override
    public Vector<Rent> getRents(Lease[] leases, LocalDate start, LocalDate end) {
        return ReportModels.getRentReport(leases, start, end);
    }
}
