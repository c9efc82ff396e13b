/*
 * Declares report queries that return Swing TableModels, keyed by a building or landlord int id
 * and a Joda LocalDate start and end. getRents alone returns a Vector of Rent for a given Lease
 * array over such a range.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.Rent;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * The rental reports: vacancies, lease expirations, security deposits and rent rolls, for all
 * buildings, grouped by building, for one building or grouped by building for one landlord.
 */
public interface RentReportSource {
    /**
     * The three vacancy reports take no date range, unlike every other method here.
     */
    public TableModel vacancyByBuildingForLandlord(int landlordID);
    public TableModel vacancies();
    public TableModel vacancyForBuilding(int buildingID);

    public TableModel leaseExpirationForBuilding(int buildingID, LocalDate start, LocalDate end);
    public TableModel leaseExpiration(LocalDate start, LocalDate end);
    public TableModel leaseExpirationByBuildingForLandlord(int landlordID, LocalDate start, LocalDate end);
    public TableModel securityDepositsForBuilding(int buildingID, LocalDate start, LocalDate end);
    public TableModel securityDepositsByBuilding(LocalDate start, LocalDate end);
    public TableModel securityDepositsByBuildingForLandlord(int landlordID, LocalDate start, LocalDate end);

    public TableModel securityDeposits(LocalDate start, LocalDate end);

    public TableModel getRentRoll(LocalDate start, LocalDate end);

    public TableModel getRentRollForBuilding(int buildingID, LocalDate start, LocalDate end);
    public TableModel getRentRollByBuilding(LocalDate start, LocalDate end);

    public TableModel getRentRollByLandlord(int landlordID, LocalDate start, LocalDate end);

    /**
     * Takes leases directly instead of an id, so the caller chooses which leases are covered, and
     * it returns Rent data rather than a table.
     */
    public Vector<Rent> getRents(Lease[] leases, LocalDate start, LocalDate end);

    }
