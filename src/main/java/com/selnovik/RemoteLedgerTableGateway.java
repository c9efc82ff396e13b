/*
 * Fetches DateTableSource invoice tables as TableModels using PropertyBags with first number 38
 * and second number 0 to 2, in file order.
 */
package com.selnovik;

import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/**
 * Dispatches the {@link DateTableSource} methods to the server.
 */
public class RemoteLedgerTableGateway implements DateTableSource {
    
    @Override
    public TableModel getAllInvoices(LocalDate start, LocalDate end) {
        // All three requests carry "startDate" and "endDate" as LocalDate objects; number 0 sends
        // nothing else.
        PropertyBag bag = new PropertyBag(38, 0);
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public TableModel getLandlordInvoices(int landlord, LocalDate start, LocalDate end) {
        // Numbers 1 and 2 add one boxed ID property ("landlordID" here and "tenantID" below), set
        // before the dates.
        PropertyBag bag = new PropertyBag(38, 1);
        bag.setProperty("landlordID", Integer.valueOf(landlord));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }
    
    @Override
    public TableModel getTenantInvoices(int tenant, LocalDate start, LocalDate end) {
        PropertyBag bag = new PropertyBag(38, 2);
        bag.setProperty("tenantID", Integer.valueOf(tenant));
        bag.setProperty("startDate", start);
        bag.setProperty("endDate", end);
        return (TableModel) ServerConnection.sendRequest(bag).getResult();
    }   
    
}
