/*
 * Gets AccountTableSource tables from the server and casts each reply's getResult() to TableModel.
 * Each method sends a PropertyBag with first number 35 and second number 0 to 5, in file order. A
 * reply of another type fails with ClassCastException at that cast, and a null reply passes
 * through as null.
 */
package com.selnovik;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

import com.drarara.core.data.accountdata.AccountEntry;

/**
 * Dispatches the {@link AccountTableSource} methods to the server.
 * 
 */
public class RemoteAccountTableGateway implements AccountTableSource {
    @Override
    public TableModel createModel(Vector<AccountEntry> entries) {
        // The entry vector itself is the third constructor argument; this is the only method here
        // that sends data rather than IDs and dates.
        PropertyBag bag = new PropertyBag(35, 0, entries);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }

    /**
     * The by-building, by-tenant and by-account tables (numbers 1 to 3) send the same startDate and endDate properties,
     * so only the second number tells them apart.
     */
    @Override
    public TableModel cashflowByBuilding(LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(35, 1);
        // start and end are stored as the LocalDate objects themselves, not as formatted text.
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public TableModel cashflowByTenant(LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(35, 2);
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public TableModel getCashflowByAccountModel(LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(35, 3);
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public TableModel cashflowByUnitForBuilding(int building_id, LocalDate start, LocalDate end) {
        // Numbers 4 and 5 add one boxed ID property ("buildingID" here and "landlordID" in the
        // next method) alongside the same date properties as 1 to 3.
        PropertyBag bag = new PropertyBag(35, 4);
        bag.setProperty("buildingID", Integer.valueOf(building_id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }

    @Override
    public TableModel getCashflowByBuildingForLandlordModel(int landlord_id, LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(35, 5);
        bag.setProperty("landlordID", Integer.valueOf(landlord_id));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
}
