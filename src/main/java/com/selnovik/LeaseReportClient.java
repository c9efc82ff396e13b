/*
 * Fetches lease, vacancy, security-deposit and rent-roll reports from the server. Each method
 * packs its arguments into a PropertyBag, sends it with ServerConnection.sendRequest and casts the
 * TaskResult's data to its return type. The class keeps no fields, so calls share no state and can
 * come in any order; each call makes exactly one request. The second values run from 0 to 14 in
 * method order. Fourteen methods return a TableModel, and getRents returns a Vector of Rent.
 */
package com.selnovik;

import com.drarara.core.data.reportdata.Rent;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Every method sends a bag whose first value is 40 and whose second value is unique to that
 * report. The pair is what the server receives, so each method's number must stay fixed.
 */
public class LeaseReportClient implements RentReportSource {

    @Override
    public TableModel vacancyByBuildingForLandlord(int landlordID) {
        // A single id goes in the constructor; date ranges and IDs go in named properties.
        PropertyBag pb = new PropertyBag(40, 0, landlordID);
        
        // If the reply data is not a TableModel, the cast below throws ClassCastException. A null
        // data value passes through the cast and reaches the caller as null.
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }

    @Override
    public TableModel vacancies() {
        // Only the pair (40, 1) is sent, with no ID, date or named property.
        PropertyBag pb = new PropertyBag(40, 1);
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }

    @Override
    public TableModel vacancyForBuilding(int buildingID) {
        // The building ID rides positionally in the constructor here. The building lease, deposit
        // and rent-roll reports put it under the "buildingID" key instead, so moving it would
        // change what the receiver finds.
        PropertyBag pb = new PropertyBag(40, 2, buildingID);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }

    @Override
    public TableModel leaseExpirationForBuilding(int buildingID,
        LocalDate startDate, LocalDate endDate) {
        // Report 3 sends the building ID plus both dates as three named properties, with nothing
        // positional after the pair.
        PropertyBag pb = new PropertyBag(40, 3);
        // Property names such as "buildingID", "startDate" and "endDate" must match what the
        // receiver reads. Dates are passed as given, nulls included.
        pb.setProperty("buildingID", buildingID);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();        
    }

    @Override
    public TableModel leaseExpiration(LocalDate from, LocalDate to) {
        // The from and to parameters go under the same "startDate" and "endDate" keys that the
        // three-argument variants use. Renaming the parameters is harmless, but renaming the keys
        // is not.
        PropertyBag pb = new PropertyBag(40, 4);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }

    @Override
    public TableModel leaseExpirationByBuildingForLandlord(int landlordID, LocalDate startDate, LocalDate endDate) {
        PropertyBag pb = new PropertyBag(40, 5);
        // Landlord reports send "landlordID" where building reports send "buildingID"; the other
        // keys are the same.
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();
    }

    @Override
    public TableModel securityDepositsForBuilding(int buildingID,
      LocalDate startDate, LocalDate endDate) {    
        
        PropertyBag pb = new PropertyBag(40, 6);
        pb.setProperty("buildingID", buildingID);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();              
    }

    @Override
    public TableModel securityDepositsByBuilding(LocalDate from, LocalDate to) {
        // Reports 7 and 9 send identical properties, so only the second value tells them apart.
        // Swapping 7 and 9 would silently return the other report.
        PropertyBag pb = new PropertyBag(40, 7);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();  
    }

    @Override
    public TableModel securityDepositsByBuildingForLandlord(int landlordID, LocalDate startDate,
     LocalDate endDate) {
        // Report 8 follows the same shape as report 5, with "landlordID" plus the two dates.
        PropertyBag pb = new PropertyBag(40, 8);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();  
    }

    @Override
    public TableModel securityDeposits(LocalDate from, LocalDate to) {
        PropertyBag pb = new PropertyBag(40, 9);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();  
    }

    @Override
    public TableModel getRentRoll(LocalDate from, LocalDate to) {
        // Reports 10 and 12 also carry identical properties and differ only in their second value.
        PropertyBag pb = new PropertyBag(40, 10);
        pb.setProperty("startDate", from);
        pb.setProperty("endDate", to);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();  
    }

    @Override
    public TableModel getRentRollForBuilding(int buildingID,
       LocalDate startDate, LocalDate endDate) {
        PropertyBag pb = new PropertyBag(40, 11);
        pb.setProperty("buildingID", buildingID);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();  
    }

    @Override
    public TableModel getRentRollByBuilding(LocalDate startDate, LocalDate endDate) {
        PropertyBag pb = new PropertyBag(40, 12);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();           
    }

    @Override
    public TableModel getRentRollByLandlord(int landlordID, LocalDate startDate,
     LocalDate endDate) {
        // Report 13 is the landlord counterpart of report 11, differing in the ID key and the
        // second value.
        PropertyBag pb = new PropertyBag(40, 13);
        pb.setProperty("landlordID", landlordID);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return (TableModel) result.getData();  
    }

    @Override
    public Vector<Rent> getRents(Lease[] leases,
       LocalDate startDate, LocalDate endDate) {
        // Report 14 is the only one here that takes an array argument and does not return a
        // TableModel.
        PropertyBag pb = new PropertyBag(40, 14);
        // The whole lease array travels inside the bag.
        pb.setProperty("leases", leases);
        pb.setProperty("startDate", startDate);
        pb.setProperty("endDate", endDate);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        // Unchecked cast: the element type is not verified, so a wrong reply only fails when an
        // element is read as Rent.
        return (Vector<Rent>) result.getData();          
    }
}
